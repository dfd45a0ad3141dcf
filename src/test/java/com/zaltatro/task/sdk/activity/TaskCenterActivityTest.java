/*
 * Walks from the main MediaActivity to the task centre. With StubServer running and permissions
 * granted, building the main activity fetches the task profile into TaskGlobalVarManager, and the
 * test polls until the profile is there. It then switches to tab 4, clicks the task entry and
 * builds TaskCenterActivity from the intent that click started. Finally it checks the rows and the
 * back key. The After method releases the shared ChildModeManager and RemoteConnector so no state
 * carries over to the next test.
 */
package com.zaltatro.task.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.R;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /**
     * The main screen fetches the task profile; the mine tab's task entry opens the task centre, which lists its tasks
     * with the coins each pays; the back key leaves it.
     */
    @Test
    public void mineTabOpensTheTaskCentreWithTheProfilesTasks() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        // Cleared so the loop below waits for a profile fetched by this activity, not one left by
        // an earlier test.
        TaskGlobalVarManager.getInstance().setProfileTaskList(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        // Waits up to 200 × 25 ms, about 5 s; the assertion after it fails if the profile never
        // came.
        for (int i = 0; i < 200 && TaskGlobalVarManager.getInstance().getProfileTaskList() == null; i++) {
            Thread.sleep(25);
        }
        assertNotNull(TaskGlobalVarManager.getInstance().getProfileTaskList());

        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // Tab 4 must hold ChildMinePageFragment, or the cast below throws.
        tabs.switchTab(4);
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        mine.getView().findViewById(com.zaltatro.android.child.R.id.task_view).performClick();
        // Robolectric records the started intent instead of launching it, so the centre is built
        // from that intent by hand.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<TaskCenterActivity> shown = Robolectric.buildActivity(TaskCenterActivity.class, opened).setup();
        TaskCenterActivity centre = shown.get();
        ListView list = centre.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getAdapter().getCount() > 0);
        // the listening task reads the coins it pays over its ten minutes
        String listenCoins = null;
        // getView with a null convertView builds a fresh row for each position; if several rows
        // matched, the last one would win.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Listen for 10 minutes".equals(((android.widget.TextView) row.findViewById(R.id.task_item_name)).getText().toString())) {
                listenCoins = ((android.widget.TextView) row.findViewById(R.id.task_item_coin_count)).getText().toString();
            }
        }
        assertEquals("+20", listenCoins);
        // Back must finish the centre; both controllers are then driven to destroy so neither
        // activity lingers into later tests.
        com.zaltatro.android.app.AppStart.pressBack(centre);
        assertTrue(centre.isFinishing());
        shown.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
