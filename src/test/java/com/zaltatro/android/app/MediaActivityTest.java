package com.zaltatro.android.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /** Another test's main screen, never closed, may still hold the kids' mode manager. */
    @Before
    public void releaseTheKidsModeManager() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
    }

    /** The main screen closes releasing what it started, so that the next main screen of the process starts again. */
    @Test
    public void theMainScreenClosesAndOpensAgain() {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> first = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        first.pause().stop().destroy();

        ActivityController<MediaActivity> second = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(second.get().getDelegate().getContainer().isAdded());
        second.pause().stop().destroy();
    }
}
