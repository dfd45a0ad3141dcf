/*
 * Signs a user in, opens the task centre from the mine tab, presses a task button and then reads
 * the income tab. EnvironmentHelper gets a user id, token and logged-in flag, and the cached
 * profile and user info are cleared before MediaActivity is built. The test therefore waits for
 * both to be fetched afresh from StubServer. The same ListView shows the tasks first and, after
 * task_incoming is clicked, the income rows. waitFor bridges each asynchronous step, and the After
 * method signs out and releases the shared managers.
 */
package com.zaltatro.task.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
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

import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskIncomeTabTest {

    /**
     * setLoggedIn(true) stays set in EnvironmentHelper, so it is reset here along with the
     * singletons.
     */
    @After
    public void signOut() {
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
        EnvironmentHelper.setLoggedIn(false);
    }

    /**
     * Checks up to 400 times, 25 ms apart (about 10 s), idling the main looper between checks;
     * unlike a bare loop, it fails by assertion if the state never holds.
     */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 400 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** The task row whose button reads the text given, or null. */
    private static View buttonRow(ListView list, String button) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (button.contentEquals(((TextView) row.findViewById(R.id.task_item_btn)).getText())) {
                return row;
            }
        }
        return null;
    }

    /** The income row of the task named, or null. */
    private static View incomeRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.task_item_name)).getText())) {
                return row;
            }
        }
        return null;
    }

    /** A signed-in user signs in on the task centre (task 1, paid 10 coins); the income tab then lists that task's bill. */
    @Test
    public void theIncomeTabListsAPaidTask() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(7301L);
        EnvironmentHelper.setToken("token7301");
        EnvironmentHelper.setLoggedIn(true);
        // Both caches are cleared so waitFor cannot be satisfied by values an earlier test left.
        TaskGlobalVarManager.getInstance().setProfileTaskList(null);
        TaskGlobalVarManager.getInstance().setTaskUserInfoResult(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        waitFor(() -> TaskGlobalVarManager.getInstance().getProfileTaskList() != null
                && TaskGlobalVarManager.getInstance().getUserInfo() != null);

        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        mine.getView().findViewById(com.zaltatro.android.child.R.id.task_view).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TaskCenterActivity> shown = Robolectric.buildActivity(TaskCenterActivity.class, opened).setup();
        TaskCenterActivity centre = shown.get();
        ListView list = centre.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getVisibility() == View.VISIBLE);
        // buttonRow returns null when no button shows this text, and the click would then throw.
        buttonRow(list, "签到").findViewById(R.id.task_item_btn).performClick();
        // The label changing shows that the click's request came back.
        waitFor(() -> buttonRow(list, "已签到") != null);

        // task_incoming switches the same list to income history, so the row helpers keep working
        // on it.
        centre.findViewById(R.id.task_incoming).performClick();
        // the sign-in's bill (a song that an earlier test left playing may have paid a listening task too)
        waitFor(() -> list.getVisibility() == View.VISIBLE && incomeRow(list, "Sign in") != null);
        // The income row shows the 10 coins task 1 pays as "+10".
        assertEquals("+10", ((TextView) incomeRow(list, "Sign in").findViewById(R.id.task_item_coin)).getText().toString());
        shown.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
