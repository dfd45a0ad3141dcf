/*
 * Checks what the support server publishes through ServiceLocator and how events sent through
 * GlobalEventManager reach the file manager. Before each test, the common application is created,
 * the server is built and the connector is started with 1. After each test, the server is stopped
 * before the connector. The services are compared by identity with their singletons, so the
 * locator must return those same objects.
 */
package com.zaltatro.framework.service.ipc.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.FileManager;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.network.traffic.NetTrafficStat;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportServerTest {
    /**
     * Held as IpcServer, so tear-down casts it back to SupportServer to call stop.
     */
    private IpcServer server;

    @Before
    public void start() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        // The server is created before the connector starts, and the lookups in the tests rely on
        // both having happened.
        server = SupportServer.create(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(1);
    }

    @After
    public void stop() {
        ((SupportServer) server).stop();
        RemoteConnector.getInstance().stop();
    }

    /** The support side publishes its services and its file system's holders, and counts traffic. */
    @Test
    public void startPublishesTheSupportServices() {
        assertSame(FileManager.getInstance(), ServiceLocator.get("@2:@manual:FileManager"));
        assertSame(PlaybackManager.getInstance(), ServiceLocator.get("@2:@manual:PlaybackManager"));
        NetTrafficStat stat = (NetTrafficStat) ServiceLocator.get("@2:@manual:NetTrafficStat");
        // A binder is registered under the same name as the object.
        assertNotNull(ServiceLocator.getBinder("@2:@manual:NetTrafficStat"));
        // Two reports for key 2 add up: 300 + 200 gives 500, so reportTraffic accumulates rather
        // than replaces.
        stat.reportTraffic(2, 300);
        stat.reportTraffic(2, 200);
        assertEquals(500, stat.getTraffic(2));
        // The loop ORs the type check over every holder, so it passes if any one of them is a
        // download holder.
        boolean download = false;
        for (com.zaltatro.common.filemanager.entity.FileHolder holder : FileManager.getInstance().getHolders()) {
            download |= holder.getHolderType() == FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue();
        }
        assertTrue(download);
    }

    /** Event 2 sets the file manager's flag from arg0, a missing bundle clears it; event 3 drops the holders. */
    @Test
    public void peripheralEventsReachTheFileManager() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg0", true);
        // arg0 carries the flag. Sending event 2 with a null bundle is expected to clear the flag
        // rather than fail.
        GlobalEventManager.getInstance().send(2, bundle);
        assertTrue(FileManager.getInstance().getFlag());
        GlobalEventManager.getInstance().send(2, null);
        assertFalse(FileManager.getInstance().getFlag());
        // Event 3 is checked by the holder list being empty afterwards.
        GlobalEventManager.getInstance().send(3, null);
        assertTrue(FileManager.getInstance().getHolders().isEmpty());
    }
}
