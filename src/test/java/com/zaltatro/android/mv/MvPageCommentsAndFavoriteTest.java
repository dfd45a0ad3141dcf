/*
 * Drives the app's main screen under Robolectric against a local stub server and checks the MV
 * playback page reached from the main MV list. openTheMvPage starts the server, resets child mode,
 * builds the main screen, opens the more-videos list, waits for it to load, taps its second MV and
 * returns the playback fragment's root view. Each test reads that root by child position: child 2
 * is the favourite button and child 3 the comment list, so the tests depend on the page's layout
 * order. Two tests sign in user 5 after the page is open. The @After method resets the user and
 * tears down the player, the activity and child mode so no state reaches the next test.
 */
package com.zaltatro.android.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.spv.KanMVFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.comment.entity.MVComment;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The MV page, opened from the main screen's MV list: its comments from the comment service, a report, and its favourite. */
@RunWith(RobolectricTestRunner.class)
public class MvPageCommentsAndFavoriteTest {

    /**
     * Set by openTheMvPage. The teardown uses it to pause, stop and destroy the main screen.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        // Two tests sign in as user 5, so the signed-out default is restored here for whatever
        // test runs next.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        // The player is reached through getInstance, so it outlives the activity and is released
        // separately.
        MvPlayer.getInstance().release();
        main.pause().stop().destroy();
        // Child mode is also released at the start of openTheMvPage, so each test starts with it
        // cleared.
        ChildModeManager.getInstance().release();
    }

    /**
     * Polls at most 1200 times with a 25 ms sleep, which is about 30 s in all, and idles the main
     * looper on each pass so callbacks posted by background work run. A condition that is already
     * true returns at once without sleeping. On timeout it returns silently, and the caller's next
     * assertion reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the main screen's MV list ("more videos") and taps its second MV. */
    private ViewGroup openTheMvPage() throws InterruptedException {
        // The server is started before the screen is built, so the requests made at startup get
        // answers.
        StubServer.start();
        ChildModeManager.getInstance().release();
        main = AppStart.mainScreen();
        // Lets the startup work posted to the main looper run, so the container has a current
        // fragment to read.
        ShadowLooper.idleMainLooper();
        // startMoreVideos takes an AbsFrameworkFragment, so the container's current fragment is
        // cast to that type.
        NavigationUtils.startMoreVideos((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment());
        ShadowLooper.idleMainLooper();
        // The ListView sits inside the pull-to-refresh wrapper of the KanMVFragment that is now on
        // top.
        ListView mvs = ((com.zaltatro.common.widget.listview.PullToRefreshListView) ((KanMVFragment) ActivityLauncher.getCurrentFragment()).getView().findViewById(R.id.kan_mv_list)).getRefreshableView();
        // The adapter may still be null before the first load. At least two rows are needed
        // because position 1, the second MV, is tapped next.
        waitFor(() -> mvs.getAdapter() != null && mvs.getAdapter().getCount() > 1);
        shadowOf(mvs).performItemClick(1);
        ShadowLooper.idleMainLooper();
        // Fails here if the tap opened some other page, before that page's view could be returned
        // as the MV page.
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment);
        return (ViewGroup) ActivityLauncher.getCurrentFragment().getView();
    }

    /** The page lists the MV's hot and latest comments; a comment's report, with a reason, reaches the server. */
    @Test
    public void thePageListsTheMvsCommentsAndReportsOne() throws Exception {
        ListView comments = (ListView) openTheMvPage().getChildAt(3);
        waitFor(() -> comments.getAdapter().getCount() > 0);
        // two hot comments and five latest, each section under its header
        assertEquals(9, comments.getAdapter().getCount());
        // Nine rows are: a header at 0, two hot comments at 1 and 2, a header at 3, and five
        // latest comments at 4 to 8. Headers are plain String items and comments are MVComment
        // items in the same adapter.
        assertEquals("热门评论", comments.getAdapter().getItem(0));
        assertEquals("Mia", ((MVComment) comments.getAdapter().getItem(1)).userName);
        assertEquals("最新评论(5)", comments.getAdapter().getItem(3)); // the count the list's answer gives

        // The row is built straight from the adapter, with a throwaway FrameLayout as its parent,
        // so it can be clicked without laying out the list. Position 4 is the first latest
        // comment.
        View row = comments.getAdapter().getView(4, null, new FrameLayout(comments.getContext()));
        // Clicking the row's R.id.vg view opens the report dialog, which is then read as the
        // latest AlertDialog.
        row.findViewById(R.id.vg).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("spam");
        // The positive button submits the reason "spam". The request runs asynchronously, so the
        // toast is awaited rather than checked at once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** A signed-in user replies to a comment from its reply button, in the page's input: the list shows the reply and counts it. */
    @Test
    public void aSignedInUserRepliesToAComment() throws Exception {
        ViewGroup page = openTheMvPage();
        // The page has already loaded as a guest. The reply succeeding depends on the reply flow
        // seeing the signed-in user when it sends.
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        ListView comments = (ListView) page.getChildAt(3);
        waitFor(() -> comments.getAdapter().getCount() > 0);
        // The latest-comments header text before the reply, such as "最新评论(5)". A change in it
        // marks the list's refresh.
        String before = String.valueOf(comments.getAdapter().getItem(3));
        View row = comments.getAdapter().getView(1, null, new FrameLayout(comments.getContext()));
        // Row 1 is the first hot comment, by Mia. Its R.id.e5z button points the page's input at
        // her, which the hint then shows.
        row.findViewById(R.id.e5z).performClick();
        EditText input = (EditText) page.findViewById(R.id.comment_input_text);
        assertEquals("回复 Mia：", input.getHint().toString());
        input.setText("Me too!");
        // IME_ACTION_SEND imitates the keyboard's send key, which is the path that submits the
        // reply.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !before.equals(comments.getAdapter().getItem(3)));
        // Strips every non-digit from the header, so "最新评论(5)" becomes 5 and the expected header
        // becomes "最新评论(6)".
        int latest = Integer.parseInt(before.replaceAll("\\D", ""));
        assertEquals("最新评论(" + (latest + 1) + ")", comments.getAdapter().getItem(3));
        // The new reply is expected first under the latest header, at position 4, with Mia as the
        // user it replies to.
        MVComment reply = (MVComment) comments.getAdapter().getItem(4);
        assertEquals("Me too!", reply.content);
        assertEquals("Mia", reply.replyUserName);
        assertEquals("", input.getText().toString());
        // Pressing back must take the screen off the playback page.
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment));
    }

    /** A signed-in user's tap on the favourite keeps the MV among the favourites that the favourites page's MV tab lists. */
    @Test
    public void theFavouriteKeepsTheMvForTheFavouritesPage() throws Exception {
        ViewGroup page = openTheMvPage();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        TextView favorite = (TextView) page.getChildAt(2);
        assertEquals("收藏", favorite.getText().toString());
        // The tap flips the label to the favourited text and stores the MV under user 5.
        favorite.performClick();
        assertEquals("已收藏", favorite.getText().toString());
        // Reads user 5's stored favourites back from FavoriteMvDao, with the arguments shown, to
        // check the tap reached the store.
        java.util.List<MV> kept = FavoriteMvDao.load(5L, "", -1);
        assertEquals(1, kept.size());
        assertEquals("Two Tigers (MV)", kept.get(0).getMvName());
        // A second tap removes the MV again, restoring both the label and an empty store.
        favorite.performClick();
        assertEquals("收藏", favorite.getText().toString());
        assertTrue(FavoriteMvDao.load(5L, "", -1).isEmpty());
    }
}
