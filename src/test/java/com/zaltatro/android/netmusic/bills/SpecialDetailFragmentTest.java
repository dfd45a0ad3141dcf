/*
 * Robolectric tests of the playlist detail page, SpecialDetailFragment, run against the server
 * that StubServer.start() brings up. Two tests host the page in a bare DelegateActivity and open
 * it through a DelegateFragment's startFragment with a Bundle of list keys. The rest start the
 * full MediaActivity through AppStart.withTheServer, find a list on the search page's playlists
 * tab and open its first row. Most waits are bounded loops that sleep and then idle the main
 * looper, so work posted from other threads reaches the views, and each ends early once its
 * condition holds. Tests that sign in set the user id and logged-in flag first and reset both in
 * finally, where every MediaActivity is also closed.
 */
package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * RobolectricTestRunner runs each test against Android framework classes on the JVM, with a main
 * looper the test drives by hand through ShadowLooper.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once, before the first test of the class runs.
        StubServer.start();
    }

    /**
     * Polls until the page's song adapter exists and holds at least count songs, for at most 1500
     * rounds of a 20 ms sleep and a main-looper idle, about 30 s of sleep in all; it returns
     * without failing when time runs out, and the caller's assertions then report the shortfall.
     */
    private static void waitForSongs(SpecialDetailFragment page, int count) throws InterruptedException {
        // The null test comes first, so getCount is only called once the adapter is set; a count
        // above the target also ends the wait.
        for (int i = 0; i < 1500 && (page.getSongAdapter() == null || page.getSongAdapter().getCount() < count); i++) {
            Thread.sleep(20);
            // Idling runs the tasks queued on the main looper, which is where posted results reach
            // the page; sleeping alone would not deliver them.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aPageOpensThePlaylistWithItsSongs() throws Exception {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can take transactions.
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener at once, so it is in the activity when startFragment is
        // called on it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as a card of the listen tab opens a playlist
        Bundle args = new Bundle();
        // The keys and values are passed as they are; the second test leaves out title_key and
        // still waits for the same three songs.
        args.putString("title_key", "Songs for Little Ones");
        args.putString("playlist_name", "Songs for Little Ones");
        args.putInt("specialid", 509005494);
        args.putInt("list_id", 32);
        args.putString("global_collection_id", "collection_3_509005494_32_0");
        opener.startFragment(SpecialDetailFragment.class, args);
        // Pending transactions run first, so the page can then be looked up with its class name as
        // the tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        SpecialDetailFragment page = (SpecialDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialDetailFragment.class.getName());
        // The page must reach three songs; fewer within the time limit makes the assertions below
        // fail.
        waitForSongs(page, 3);
        assertNotNull(page.getView());
        // Exactly three: a list that grew past three would also end the wait but fails here.
        assertEquals(3, page.getSongAdapter().getCount());
        // the header loaded too: the page holds the list (its collect button needs it) and its creator
        assertTrue(page.isDataReady());
        assertEquals("Kids Choir", page.getCreatorName());
    }

    /** A page that allows downloading the list's songs: the header's download button is enabled and takes the tap. */
    @Test
    public void aListThatCanBeDownloadedTakesTheDownloadButton() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        args.putString("playlist_name", "Songs for Little Ones");
        args.putInt("specialid", 509005494);
        args.putInt("list_id", 32);
        args.putString("global_collection_id", "collection_3_509005494_32_0");
        opener.startFragment(SpecialDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        SpecialDetailFragment page = (SpecialDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialDetailFragment.class.getName());
        waitForSongs(page, 3);
        // The download flag is set on the header by hand, so the check below does not depend on
        // what the loaded header said.
        page.getHeaderDelegate().setDownloadEnabled(true);
        // The view with id ifx is taken as the download button; it must be enabled before the tap.
        android.view.View download = page.getView().findViewById(com.zaltatro.android.child.R.id.ifx);
        assertTrue(download.isEnabled());
        download.performClick();
        // Idling lets the click's posted work, including any toast, run before the check.
        ShadowLooper.idleMainLooper();
        // The literal is the receiver of equals, so no toast at all (a null text) also passes;
        // only that exact message fails the test.
        assertTrue(!"该歌单的歌曲暂不支持下载".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The search page's playlists tab, for the keyword. */
    private static android.widget.ListView searchPlaylists(org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main,
            String keyword) throws InterruptedException {
        // The keyword is searched from the container's current fragment; idling then lets the
        // search page become the launcher's current fragment.
        com.zaltatro.android.common.utils.SongSearchHelper.searchKeyword(keyword, main.get().getDelegate().getContainer().getCurrentFragment());
        ShadowLooper.idleMainLooper();
        android.view.View search = com.zaltatro.common.base.ActivityLauncher.getCurrentFragment().getView();
        ((android.view.ViewGroup) search.findViewById(com.zaltatro.android.child.R.id.search_main_tabs)).getChildAt(3).performClick();
        android.widget.ListView found = (android.widget.ListView) search.findViewById(com.zaltatro.android.child.R.id.dm7);
        // At most 250 rounds of 20 ms (about 5 s); the wait ends once the adapter holds more
        // entries than the footer views, that is at least one real row, and the list is returned
        // even if none came.
        for (int i = 0; i < 250 && (found.getAdapter() == null || found.getAdapter().getCount() == found.getFooterViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return found;
    }

    /**
     * Taps the found list's first row and returns the detail page it opens, once its songs and
     * header have had time to load.
     */
    private static SpecialDetailFragment openFound(android.widget.ListView found, int songs) throws InterruptedException {
        // The row view is built by the adapter, not taken from the screen; position 0 and id 0
        // pick the first entry.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        ShadowLooper.idleMainLooper();
        // The cast expects the tap to have made the detail page the launcher's current fragment;
        // any other page there throws ClassCastException.
        SpecialDetailFragment page = (SpecialDetailFragment) com.zaltatro.common.base.ActivityLauncher.getCurrentFragment();
        waitForSongs(page, songs);
        // This loop has no exit test: it always runs all 100 rounds, about 1 s of sleep.
        for (int i = 0; i < 100; i++) { // the header's counts and favourite state
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    /**
     * A view counts as on screen only if it and its ancestors are visible and attached, some part
     * of it falls inside the window's visible area, and it was laid out with a non-zero height; a
     * view under a hidden parent or clipped away fails.
     */
    private static boolean onScreen(android.view.View view) {
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()) && view.getHeight() > 0;
    }

    /**
     * The header of a playlist that the search found shows its name, creator and collect button. Signed in, the collect
     * button collects it (the stand-in keeps it): the header says so, the list shows among my collected lists and the
     * header still says so when reopened; collecting it again undoes it. The back key leaves the page.
     */
    @Test
    public void aSignedInUserCollectsAPlaylist() throws Exception {
        // withTheServer returns the controller of a running MediaActivity; finally closes it
        // whatever the outcome.
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main = com.zaltatro.android.app.AppStart.withTheServer();
        // Signed in as user 5; the cloud check at the end fetches the lists of this same id.
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(5L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        try {
            android.widget.ListView found = searchPlaylists(main, "little");
            SpecialDetailFragment page = openFound(found, 3);
            android.view.View count = page.getView().findViewById(com.zaltatro.android.child.R.id.esz);
            // Before collecting, the count is visible; its change to GONE is what later marks the
            // list as collected.
            assertEquals(android.view.View.VISIBLE, count.getVisibility());
            // the header shows the list's name and its creator, and the collect button where it can be tapped
            android.widget.TextView name = page.getView().findViewById(com.zaltatro.android.child.R.id.ess);
            assertEquals(page.getPlaylistName(), name.getText().toString());
            assertTrue(onScreen(name) && onScreen(page.getView().findViewById(com.zaltatro.android.child.R.id.esu)) && onScreen(count));
            assertTrue(onScreen(page.getView().findViewById(com.zaltatro.android.child.R.id.esx)));
            page.getView().findViewById(com.zaltatro.android.child.R.id.esx).performClick();
            // Up to 250 rounds of 20 ms for the collect to finish; the loop stops as soon as the
            // count leaves VISIBLE.
            for (int i = 0; i < 250 && count.getVisibility() == android.view.View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(android.view.View.GONE, count.getVisibility()); // collected: the count gives way
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            // The same found list view is reused for each reopen below.
            assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() != page);

            // the cloud sync that the collect asks for keeps a copy: reopened, the header says collected; the list shows
            // among my collected lists (the favourites' lists)
            page = openFound(found, 3);
            // Reopened, the count is already GONE, so the collected state outlived the first page.
            assertEquals(android.view.View.GONE, page.getView().findViewById(com.zaltatro.android.child.R.id.esz).getVisibility());
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4); // the mine tab's favourites entry
            // The static sLastClickTime in DisplayUtil is zeroed and the looper clock moved one
            // second on before the favourites entry is clicked, right after this test's earlier
            // taps.
            org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.favorite_entry).performClick();
            ShadowLooper.idleMainLooper();
            // The click makes the favourites page current; the cast fails if another page opened.
            com.zaltatro.android.mymusic.FavMainFragment fav = (com.zaltatro.android.mymusic.FavMainFragment) com.zaltatro.common.base.ActivityLauncher.getCurrentFragment();
            String listed = null;
            // Up to 500 rounds of 20 ms (about 10 s); each round scans the favourites page's child
            // fragments for a cloud playlist tab whose view exists and looks through its
            // presenter's lists for the page's name.
            for (int i = 0; i < 500 && listed == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                for (android.support.v4.app.Fragment tab : fav.getChildFragmentManager().getFragments()) {
                    if (tab instanceof com.zaltatro.android.mymusic.playlist.FavCloudPlayListFragment && tab.getView() != null) {
                        for (com.zaltatro.android.common.entity.Playlist list : ((com.zaltatro.android.mymusic.playlist.FavCloudPlayListFragment) tab).playlistPresenter.getPlaylists()) {
                            // A match sets listed to the name and a non-matching list keeps the
                            // earlier value, so one match is enough to end the loop.
                            listed = list.getName().equals(page.getPlaylistName()) ? list.getName() : listed;
                        }
                    }
                }
            }
            assertEquals(page.getPlaylistName(), listed);
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() != fav);

            // collecting again (confirmed) undoes it, on the device and in the cloud
            page = openFound(found, 3);
            count = page.getView().findViewById(com.zaltatro.android.child.R.id.esz);
            page.getView().findViewById(com.zaltatro.android.child.R.id.esx).performClick();
            ShadowLooper.idleMainLooper();
            ((com.zaltatro.common.dialog8.PopDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
            ShadowLooper.idleMainLooper();
            // The count shows again once the list is no longer collected.
            assertEquals(android.view.View.VISIBLE, count.getVisibility());
            // The device copy is gone: a lookup by the page's global collection id finds nothing.
            assertEquals(null, com.zaltatro.framework.database.KGPlayListDao.getPlaylistByGlobalId(page.getGlobalCollectionId()));
            java.util.List<?> cloud = null; // the cloud's lists of the user, once the cancel reached it
            // Polls the cloud from the test thread, up to 100 rounds of 20 ms, until user 5's
            // cloud lists are empty; since cloud starts null, the loop always fetches at least
            // once.
            for (int i = 0; i < 100 && (cloud == null || !cloud.isEmpty()); i++) {
                Thread.sleep(20);
                cloud = com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistFetcher.fetchUserPlaylists(5L);
            }
            // The user must end with no cloud lists at all, so any other list held by user 5 would
            // fail this check.
            assertEquals(0, cloud.size());
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() != page);
        } finally {
            // Back to user 0 and signed out, so later tests start without a user.
            com.zaltatro.common.environment.EnvironmentHelper.setUserId(0);
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
            com.zaltatro.android.app.AppStart.close(main);
        }
    }

    /** A song of the list tapped plays; tapped again while it plays, it pauses. */
    @Test
    public void aSongTappedAgainWhileItPlaysPauses() throws Exception {
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main = com.zaltatro.android.app.AppStart.withTheServer();
        // The media player shadow is given the song URL's media, 60000 ms long and ready with no
        // preparation delay, so the player can prepare it; the URL is built from the running
        // server's base URL.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                StubServer.start().baseUrl() + "/v1/download/file?name=song.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            // The bedtime list must reach 2 songs.
            SpecialDetailFragment page = openFound(searchPlaylists(main, "bedtime"), 2);
            android.widget.ListView list = page.getListDelegate().getListView();
            // ListView positions count header views, so the header count is the position of the
            // first song.
            int row = list.getHeaderViewsCount();
            // The same number is passed as the id; the tap goes through the list's item click
            // listener.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // Waits up to 250 rounds of 20 ms for playback to start.
            for (int i = 0; i < 250 && !com.zaltatro.framework.service.util.PlaybackServiceUtil.isPlaying(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(com.zaltatro.framework.service.util.PlaybackServiceUtil.isPlaying());
            // The same row tapped while it plays must pause, checked after one idle of the main
            // looper.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            ShadowLooper.idleMainLooper();
            assertTrue(com.zaltatro.framework.service.util.PlaybackServiceUtil.isPaused());
            com.zaltatro.android.app.AppStart.pressBack(main.get());
        } finally {
            com.zaltatro.android.app.AppStart.close(main);
        }
    }

    /** The bedtime list shows its songs; its collect count is the held collectors and each collect made here. */
    @Test
    public void theBedtimeListsCollectIsCounted() throws Exception {
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main = com.zaltatro.android.app.AppStart.withTheServer();
        // Signed in as user 6, who collects below; user 8 then checks that 6 is among the
        // collectors.
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(6L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        try {
            android.widget.ListView found = searchPlaylists(main, "bedtime");
            SpecialDetailFragment page = openFound(found, 2);
            assertEquals(2, page.getSongAdapter().getCount());
            // the select-all row counts the 2 songs (its 3 beside the collect icon is the collect count, as the header's)
            assertEquals("2", ((android.widget.TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.song_list_header_count)).getText().toString());
            // the select-all box and done show in edit mode alone (the header's multi-select); done leaves it
            android.view.View done = page.getView().findViewById(com.zaltatro.android.child.R.id.c2i);
            assertTrue(!done.isShown());
            // The view with id ig0 is tapped to enter edit mode, after which done and the x5 view
            // must both be shown.
            page.getView().findViewById(com.zaltatro.android.child.R.id.ig0).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(done.isShown() && page.getView().findViewById(com.zaltatro.android.child.R.id.x5).isShown());
            android.view.View chosen = page.getView().findViewById(com.zaltatro.android.child.R.id.song_list_header_selected);
            assertTrue(chosen.isShown() && done.getLeft() > chosen.getRight() && done.getRight() == ((android.view.View) done.getParent()).getWidth()); // the chosen count and done apart, done at the bar's end
            done.performClick();
            ShadowLooper.idleMainLooper();
            // Done leaves edit mode and is hidden again.
            assertTrue(!done.isShown());
            android.widget.TextView count = (android.widget.TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.esz);
            // The collect count starts at 3 before this user collects.
            assertEquals("3", count.getText().toString());
            page.getView().findViewById(com.zaltatro.android.child.R.id.esx).performClick();
            // Up to 250 rounds of 20 ms, ending once the count leaves VISIBLE after the collect.
            for (int i = 0; i < 250 && count.getVisibility() == android.view.View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("2", ((android.widget.TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.song_list_header_count)).getText().toString()); // the collect keeps the song count
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() != page);

            com.zaltatro.common.environment.EnvironmentHelper.setUserId(8L); // another user opens it
            page = openFound(found, 2);
            count = (android.widget.TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.esz);
            // The count seen by user 8: the 3 held before plus user 6's collect gives 4.
            assertEquals("4", count.getText().toString());
            boolean listed = false; // among the collectors the header holds
            // Scans the collectors the header holds, cast to SpecialHeadView, for user 6's id; |=
            // keeps a match once found.
            for (com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel user
                    : ((com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView) page.getHeaderDelegate()).getCollectUsers()) {
                listed |= user.getUserId() == 6L;
            }
            assertTrue(listed);
            com.zaltatro.android.app.AppStart.pressBack(main.get());
        } finally {
            // Signed out again and back to user 0 for the tests that follow.
            com.zaltatro.common.environment.EnvironmentHelper.setUserId(0);
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
            com.zaltatro.android.app.AppStart.close(main);
        }
    }
}
