package com.zaltatro.framework.service;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A test with the support side up as the start brings it (SupportServer): the app made, the playback manager made and
 * published, both sides connected, so that a song played plays; both sides stop after each test.
 */
public abstract class SupportSideCase {

    protected PlaybackManager manager;

    @Before
    public void startSupportSide() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
    }

    @After
    public void stopSides() {
        manager.stop();
        RemoteConnector.getInstance().stop();
    }
}
