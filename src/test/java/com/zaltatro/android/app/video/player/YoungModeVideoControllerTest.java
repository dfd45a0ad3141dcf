/*
 * Starts the main activity under Robolectric with the active network set to a connected mobile
 * connection. It then opens the video page of the kan tab and expects a PopDialog asking before
 * playback, with a "继续播放" positive button. It clicks that button and checks through reflection
 * that the page's player controller has attached its current holder's player view. After each test
 * the kids mode manager's shared instance is released so its state doesn't reach the next test.
 */
package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildKanPageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The Kan tab's video page checks the connection before it plays. */
@RunWith(RobolectricTestRunner.class)
public class YoungModeVideoControllerTest {

    @After
    public void releaseTheKidsModeManager() {
        // getInstance returns one shared manager, so releasing it here resets what the activity
        // built on it.
        ChildModeManager.getInstance().release();
    }

    /** On mobile data the page asks before it plays (it said there was no network and showed nothing), and continuing plays. */
    @Test
    public void onMobileDataTheVideoPageAsksBeforePlaying() throws Exception {
        StubServer.start();
        // The task global is cleared to null before the activity starts, so the page starts
        // without one.
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Grants the application every permission in PermissionHandler.permissions before the
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_MOBILE network is the condition under which the page must ask before
        // playing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab
        ChildKanPageFragment kan = (ChildKanPageFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        // Page 1 of the kan tab's swipe pager is the video page; idling afterwards lets its
        // fragment be created.
        kan.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
        HomePlayerFragment videos = null;
        // Keeps the last HomePlayerFragment among the tab's child fragments; it stays null if
        // there is none.
        for (android.support.v4.app.Fragment page : kan.getChildFragmentManager().getFragments()) {
            videos = page instanceof HomePlayerFragment ? (HomePlayerFragment) page : videos;
        }
        // Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round so
        // posted checks and network replies can run until a PopDialog shows.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof PopDialog); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        Dialog asked = ShadowDialog.getLatestDialog();
        // The dialog's string is the failure message, so a failure shows which dialog, if any,
        // appeared instead.
        assertTrue(String.valueOf(asked), asked instanceof PopDialog && asked.isShowing());
        assertEquals("继续播放", ((PopDialog) asked).getPositiveBtn().getText().toString());

        ((PopDialog) asked).getPositiveBtn().performClick();
        ShadowLooper.idleMainLooper();
        // The controller is read from the private field "playerController"; a non-null parent for
        // the current holder's player shows the player view was attached once playback continued.
        YoungModeVideoController controller = ReflectionHelpers.getField(videos, "playerController");
        assertNotNull(controller.getCurHolder().getPlayer().getParent());
        // The activity is paused, stopped and destroyed so it doesn't stay alive past this test.
        main.pause().stop().destroy();
    }
}
