/*
 * Exercises SearchMainFragment in two settings. In one it is mounted alone in a bare activity with
 * chosen arguments; in the other it is reached through the full main screen, as a user gets there.
 * The bare tests check the keyword history, the start tab chosen by the opening arguments, and
 * single tabs' result lists and empty views. The main-screen tests check that taps on results open
 * the matching MV, playlist or player page. Results come from the stub server, started once per
 * class, and every wait is a bounded poll that idles the main looper. Tests that open the main
 * screen tear it down in a finally block.
 */
package com.zaltatro.android.netmusic.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildKanPageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.utils.SongSearchHelper;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.radio.search.SearchHistoryStore;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMainFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Lets the tab's request come back to the main thread, up to five seconds. */
    private static void waitUntilShown(View view) throws InterruptedException {
        // Loops at most 250 times with 20 ms sleeps (about five seconds). It returns without
        // failing when time runs out and leaves the caller's assertion to report it.
        for (int i = 0; i < 250 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits, up to five seconds, until the tab's list holds rows besides its header and footer. */
    private static void waitForRows(ListView list) throws InterruptedException {
        // A list counts as empty while its adapter is unset or holds only header and footer rows,
        // since those count in the adapter's total. Like waitUntilShown, it gives up quietly after
        // 250 passes.
        for (int i = 0; i < 250 && (list.getAdapter() == null
                || list.getAdapter().getCount() == list.getFooterViewsCount() + list.getHeaderViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The main screen, as the launcher opens it. */
    private static ActivityController<MediaActivity> openMainScreen() {
        // The child mode manager is released before the screen is built; the callers release it
        // again in their finally blocks.
        ChildModeManager.getInstance().release();
        // The permissions listed by PermissionHandler are granted in advance, so the screen is
        // built with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        // One idle lets the work posted during start-up run before the caller looks at the screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void search(SearchMainFragment page, String keyword) {
        EditText input = (EditText) page.getView().findViewById(R.id.search_main_input);
        input.setText(keyword);
        // Fires the search action on the input, as pressing search on the soft keyboard would,
        // rather than clicking a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private SearchMainFragment open(FragmentActivity activity, Bundle args) {
        SearchMainFragment page = new SearchMainFragment();
        page.setArguments(args);
        // commit only schedules the transaction, so executePendingTransactions forces the view to
        // exist before getView is used. The looper idle then runs whatever the fragment posts as
        // it starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void searchesKeepTheHistoryNewestFirstAndAPickedKeywordIsSearchedAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // A keyword in the arguments is searched as the page opens. It becomes the page's keyword
        // and the first history entry, as the history check below shows.
        args.putString("search_key", "小星星");
        SearchMainFragment page = open(activity, args);
        assertEquals("小星星", page.searchKeyword);

        EditText input = (EditText) page.getView().findViewById(R.id.search_main_input);
        // Leading and trailing spaces are trimmed before the keyword is searched and stored.
        input.setText("  两只老虎 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword made only of spaces trims to empty and is neither searched nor stored, so the
        // history still holds two entries.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Newest first: the typed keyword comes before the one from the arguments.
        assertArrayEquals(new String[]{"两只老虎", "小星星"}, SearchHistoryStore.getAll(activity));

        ListView history = (ListView) page.getView().findViewById(R.id.search_main_history);
        assertEquals(2, history.getAdapter().getCount());
        // Position 1 picks the older entry. Searching it again moves it to the front rather than
        // adding a second copy.
        history.performItemClick(null, 1, 1);
        assertEquals("小星星", page.searchKeyword);
        assertArrayEquals(new String[]{"小星星", "两只老虎"}, SearchHistoryStore.getAll(activity));
    }

    @Test
    public void theStartTabComesFromWhereTheSearchWasOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // Opening from the lyric screen makes the subpage at index 9 the current one.
        args.putBoolean("isFromLyric", true);
        SearchMainFragment lyric = open(activity, args);
        assertSame(lyric.getSubPageByIndex(9), lyric.getSubPage());

        // A second page opened in the same activity with no source flag starts on a different
        // subpage.
        SearchMainFragment plain = open(activity, new Bundle());
        assertNotSame(plain.getSubPageByIndex(9), plain.getSubPage());
    }

    @Test
    public void theVideoTabListsTheVideosFoundAndTheSingListTabSearchesTheKeywordWhenShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        Bundle args = new Bundle();
        // isFromVideo opens the page on the video tab, and search_key starts the search at once,
        // so the grid fills without any typing.
        args.putBoolean("isFromVideo", true);
        args.putString("search_key", "twinkle");
        SearchMainFragment page = open(activity, args);

        ListView grid = (ListView) page.getView().findViewById(R.id.k6v);
        waitUntilShown(grid);
        // two videos in one row of two columns, then the footer
        assertEquals(2, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Twinkle Little Star dance", ((TextView) row.findViewById(R.id.k6q)).getText().toString());

        ViewGroup tabs = (ViewGroup) page.getView().findViewById(R.id.search_main_tabs);
        // Child 4 of the tab strip is the sing list tab, and showing it searches the current
        // keyword.
        tabs.getChildAt(4).performClick();
        // the sing lists found: the teacher's one named so
        ListView singLists = (ListView) page.getView().findViewById(R.id.k5z);
        // Waits like waitForRows, inline: up to about five seconds, until rows besides the header
        // and footer appear.
        for (int i = 0; i < 250 && singLists.getAdapter().getCount() == singLists.getFooterViewsCount() + singLists.getHeaderViewsCount(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one sing list besides the header and footer rows.
        assertEquals(1, singLists.getAdapter().getCount() - singLists.getFooterViewsCount() - singLists.getHeaderViewsCount());
        assertTrue(page.getView().findViewById(R.id.k61).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theMvAndPlaylistTabsShowTheirEmptyViewWhenNothingIsFound() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        Bundle args = new Bundle();
        // isFromMV opens the page on the MV tab, and a keyword with no match leaves that tab's
        // empty view showing.
        args.putBoolean("isFromMV", true);
        args.putString("search_key", "no such song");
        SearchMainFragment page = open(activity, args);
        View mvEmpty = page.getView().findViewById(R.id.cgl);
        waitUntilShown(mvEmpty);
        assertEquals(View.VISIBLE, mvEmpty.getVisibility());

        ((ViewGroup) page.getView().findViewById(R.id.search_main_tabs)).getChildAt(3).performClick();
        // Child 3 is the playlist tab, and its own empty view shows for the same keyword.
        View playlistEmpty = page.getView().findViewById(R.id.dmb);
        waitUntilShown(playlistEmpty);
        assertEquals(View.VISIBLE, playlistEmpty.getVisibility());
    }

    @Test
    public void theKanTabsSearchOpensOnTheMvTabWhichListsTheMvsFoundAndATapPlaysOne() throws Exception {
        ActivityController<MediaActivity> main = openMainScreen();
        try {
            MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab, on its cartoons
            ChildKanPageFragment kan = (ChildKanPageFragment) main.get().getDelegate().getContainer().getCurrentFragment();
            kan.selectTab(0); // its cartoons, as a swipe selects them
            ShadowLooper.idleMainLooper();
            // getGlobalVisibleRect returns false when no part of the button is on screen, so this
            // confirms the button really shows before it is clicked.
            assertTrue(kan.getView().findViewById(R.id.f0s).getGlobalVisibleRect(new android.graphics.Rect())); // the search button shows
            kan.getView().findViewById(R.id.f0s).performClick();
            ShadowLooper.idleMainLooper();
            SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();
            search(page, "twinkle");

            ListView grid = (ListView) page.getView().findViewById(R.id.cft);
            waitForRows(grid);
            // The MV tab is already showing without being chosen, because the search began from
            // the kan tab; it lists one row before the footer.
            assertEquals(1, grid.getAdapter().getCount() - grid.getFooterViewsCount());
            ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
            assertEquals("Twinkle Little Star (MV)", ((TextView) row.findViewById(R.id.k6q)).getText().toString());
            row.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            MVPlaybackFragment mv = (MVPlaybackFragment) ActivityLauncher.getCurrentFragment();
            // The tapped MV's hash reaches the playback page as a one-element list under
            // "mv_hash_list".
            assertEquals(Collections.singletonList("B7C6D5E4F3A2B1C0D9E8F7A6B5C4D3E2"), mv.getArguments().getStringArrayList("mv_hash_list"));
        } finally {
            // The screen goes through pause, stop and destroy even when an assertion fails, and
            // the child mode manager is released after that.
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }

    @Test
    public void thePlaylistTabListsThePlaylistsFoundAndATapOpensOne() throws Exception {
        ActivityController<MediaActivity> main = openMainScreen();
        try {
            // The search page is opened from the main screen's current fragment with the keyword
            // already given, so it arrives searching.
            SongSearchHelper.searchKeyword("bedtime", main.get().getDelegate().getContainer().getCurrentFragment());
            ShadowLooper.idleMainLooper();
            SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();
            ((ViewGroup) page.getView().findViewById(R.id.search_main_tabs)).getChildAt(3).performClick();

            ListView list = (ListView) page.getView().findViewById(R.id.dm7);
            waitForRows(list);
            assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Bedtime Songs", ((TextView) row.findViewById(R.id.select_playlist_name)).getText().toString());
            // The row is passed as the clicked view, with 0 as both position and id.
            list.performItemClick(row, 0, 0);
            ShadowLooper.idleMainLooper();
            SpecialDetailFragment playlist = (SpecialDetailFragment) ActivityLauncher.getCurrentFragment();
            // The playlist page receives the found playlist's collection id under
            // "global_collection_id".
            assertEquals("collection_3_509005495_32_0", playlist.getArguments().getString("global_collection_id"));
        } finally {
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }

    @Test
    public void theSongsTabOpensFirstListsTheSongsFoundAndItsMenuPlaysOne() throws Exception {
        ActivityController<MediaActivity> main = openMainScreen();
        // the support side's player, as the start brings it up
        PlaybackManager.getInstance().init();
        // The playback manager, initialised just above, is registered with the service locator
        // before any song is played, and it is stopped in finally.
        ServiceLocator.register("@2:@manual:PlaybackManager", PlaybackManager.getInstance());
        try {
            SongSearchHelper.searchKeyword("两只老虎", main.get().getDelegate().getContainer().getCurrentFragment());
            ShadowLooper.idleMainLooper();
            SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();

            ListView list = (ListView) page.getView().findViewById(R.id.search_song_list);
            waitForRows(list);
            assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("两只老虎", ((com.zaltatro.android.common.widget.songItem.SearchSongItem) row).getSongNameView().getText().toString());
            // Tapping a song row opens a popup menu rather than playing at once. The latest
            // popup's listener is then given the play item directly.
            row.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pop_rightmenu_play));
            // Playback starts asynchronously, so this polls for up to about five seconds until a
            // current hash appears.
            for (int i = 0; i < 250 && PlaybackServiceUtil.getCurrentHashvalue() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The hash is lowered before comparing, so the case in which the player holds it does
            // not matter.
            assertEquals("b1c2d3e4f5a60718293a4b5c6d7e8f91", PlaybackServiceUtil.getCurrentHashvalue().toLowerCase());
            // the player page titles the found song by its name and singer
            main.get().getNavigationDimens().getBarView().performClick();
            ShadowLooper.idleMainLooper();
            View player = ActivityLauncher.getCurrentFragment().getView();
            assertEquals("两只老虎", ((TextView) player.findViewById(R.id.f29)).getText().toString());
            assertEquals("儿歌精选", ((TextView) player.findViewById(R.id.f2_)).getText().toString());
        } finally {
            // The player is stopped before the screen is torn down, and the child mode manager is
            // released last.
            PlaybackManager.getInstance().stop();
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }

    /** From the kan tab's search button: the history takes the page before a search, a typed word's results stand alone (no history under them), the chosen tab marked. */
    @Test
    public void theResultsStandAloneAndTheChosenTabIsMarked() throws Exception {
        com.zaltatro.android.child.ChildKanPageFragment.currentTab = 0; // a new process: the kan page opens on its first tab
        // AppStart.withTheServer builds the main screen that this test drives, and AppStart.close
        // tears it down in finally.
        ActivityController<MediaActivity> main = com.zaltatro.android.app.AppStart.withTheServer();
        try {
            java.util.ArrayList<View> kan = new java.util.ArrayList<>();
            // The kan tab is found by its content description rather than by id, and the first
            // match is clicked.
            main.get().getBottomTabView().findViewsWithText(kan, "看", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            kan.get(0).performClick();
            ShadowLooper.idleMainLooper();
            main.get().getDelegate().getContainer().getCurrentFragment().getView().findViewById(R.id.f0s).performClick();
            ShadowLooper.idleMainLooper();
            SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();
            // before a search the keywords searched before take the page, the results stand aside
            assertTrue(page.getView().findViewById(R.id.search_main_history).isShown());
            // isShown is true only when a view and all its parents are visible, so these checks
            // test what is on screen, not just each view's own flag.
            assertTrue(!page.getView().findViewById(R.id.search_main_results).isShown());
            search(page, "twinkle");
            waitForRows((ListView) page.getView().findViewById(R.id.cft));
            assertTrue(page.getView().findViewById(R.id.cft).isShown());
            // After a search the history is GONE, not merely hidden, so it takes up no space
            // around the results.
            assertEquals(View.GONE, page.getView().findViewById(R.id.search_main_history).getVisibility());
            ViewGroup tabs = (ViewGroup) page.getView().findViewById(R.id.search_main_tabs);
            TextView songs = (TextView) tabs.getChildAt(0), mvs = (TextView) tabs.getChildAt(1);
            // The MV tab, chosen because the search began from the kan tab, is drawn in a
            // different colour from the songs tab.
            assertTrue(mvs.getCurrentTextColor() != songs.getCurrentTextColor());
            com.zaltatro.android.app.Readable.assertReadable(mvs);
            // The chosen tab's colour is saved so the test can check that it moves to the songs
            // tab when that tab is clicked.
            int chosen = mvs.getCurrentTextColor();
            songs.performClick();
            assertEquals(chosen, songs.getCurrentTextColor());
            assertTrue(mvs.getCurrentTextColor() != chosen);
            // Pressing back leaves the search page.
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != page);
        } finally {
            com.zaltatro.android.app.AppStart.close(main);
        }
    }
}
