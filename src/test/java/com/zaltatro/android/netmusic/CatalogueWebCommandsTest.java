/*
 * Launches the app through AppStart to the main screen with the stub server, opens a
 * KGFelxoWebFragment over it, and calls its "external" JavaScript interface's superCall directly
 * with a number and, for most calls, a JSON string. Each test then checks which page
 * ActivityLauncher shows, polls the looper until that page's list fills from the server, taps a
 * row, and reads PlaybackServiceUtil's queue and current song. The main-screen controller is kept
 * in a field, so closeTheMainScreen can shut it after every test, whichever assertion failed.
 */
package com.zaltatro.android.netmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.newsongselect.NewSongSelectHistoryListFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingSongListFragment;
import com.zaltatro.android.netmusic.discovery.dailybills.HisDetailFragment;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.DiscoverySpecialFragment;
import com.zaltatro.android.netmusic.mv.MVDetailFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The catalogue's rank list, playlists, daily history, picked songs and radio, as the web page's commands reach them from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueWebCommandsTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        // Closes the main screen started by openWebPage, so the next test begins from a fresh
        // launch.
        AppStart.close(main);
    }

    /** Starts the app from its launcher through to the main screen and opens a web page over it. */
    private AbsBaseFlexoWebFragment.JavaWebExternal openWebPage() {
        // withTheServer returns the MediaActivity controller on its main screen. The web page is
        // opened from that screen's current fragment, and one looper drain lets the transaction
        // finish before the page is fetched.
        main = AppStart.withTheServer();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "榜单", "http://127.0.0.1/kids/rank.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        // Robolectric's WebView shadow keeps the objects added through addJavascriptInterface. The
        // test therefore gets the same object a page script would reach under the name "external".
        return (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
    }

    @Test
    public void theRankCommandOpensTheRanksSongsAndATapPlaysThemFromThatSong() throws Exception {
        // The call with 706 and a rank id is expected to land on RankingSongListFragment. That
        // page must show the JSON's rankName both as its title and as its source name.
        openWebPage().superCall(706, "{\"rankId\":6666,\"rankType\":1,\"rankName\":\"Kids Top Songs\"}");
        ShadowLooper.idleMainLooper();
        RankingSongListFragment page = (RankingSongListFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("Kids Top Songs", ((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.common_title_bar_text)).getText().toString());
        ListView list = (ListView) page.getView().findViewById(com.zaltatro.android.child.R.id.ranking_song_list);
        // Polls for about 30 seconds (1500 × 20 ms) until three songs from the server are listed.
        for (int i = 0; i < 1500 && list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Kids Top Songs", page.getSourceName());

        // Tapping position 1 must queue all three songs and start from the second one, which the
        // test expects to be "Two Tigers". Back then returns to the web page.
        list.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals("Two Tigers", PlaybackServiceUtil.getCurKGSong().getSongName());
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }

    @Test
    public void thePlaylistsTabListsTheRecommendedPlaylistsAndATapOpensOneWhoseSongsPlayFromATappedSong() throws Exception {
        // The call with tab "49" is expected to open DiscoverySpecialFragment, whose root view is
        // itself the ListView.
        openWebPage().superCall(126, "{\"tab\":\"49\"}");
        ShadowLooper.idleMainLooper();
        DiscoverySpecialFragment page = (DiscoverySpecialFragment) ActivityLauncher.getCurrentFragment();
        ListView list = (ListView) page.getView();
        // This waits only for an adapter to exist. Its count is then expected to be 2, with
        // "Bedtime Songs" at position 1.
        for (int i = 0; i < 1500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bedtime Songs", list.getAdapter().getItem(1));

        // Tapping the first playlist must open SpecialDetailFragment carrying that playlist's
        // global collection id.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        SpecialDetailFragment playlist = (SpecialDetailFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("collection_3_509005494_32_0", playlist.getArguments().getString("global_collection_id"));

        // its songs list, and a tap plays them from that song
        for (int i = 0; i < 1500 && (playlist.getSongAdapter() == null || playlist.getSongAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The detail page loads its songs on its own. The loop above waits until its adapter has
        // three of them before any row is tapped.
        ListView songs = playlist.getListDelegate().getListView();
        // Positions passed to performItemClick include header rows. The third song therefore sits
        // at the header count plus 2.
        int row = songs.getHeaderViewsCount() + 2;
        songs.performItemClick(songs, row, row);
        // A shorter wait, 50 polls or about one second, for the queue to fill after the tap.
        for (int i = 0; i < 50 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // All three songs are queued, and the current song must be the adapter's third item,
        // matched by display name.
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals(((KGMusic) playlist.getSongAdapter().getItem(2)).getDisplayName(),
                PlaybackServiceUtil.getCurKGSong().getDisplayName());
    }

    @Test
    public void theMvListCommandListsTheListsMvsUnderItsTitleAndATapOpensTheMvPageOnThem() throws Exception {
        // The call with 705, a list id and a title is expected to open MVDetailFragment with the
        // JSON's title as its page title.
        openWebPage().superCall(705, "{\"mvListId\":5001,\"mvListTitle\":\"Kids MVs\"}");
        ShadowLooper.idleMainLooper();
        MVDetailFragment page = (MVDetailFragment) ActivityLauncher.getCurrentFragment();
        // The list lives inside a PullToRefreshListView. getRefreshableView returns the inner
        // ListView that holds the adapter.
        ListView list = ((com.zaltatro.common.widget.listview.PullToRefreshListView) page.getView().findViewById(com.zaltatro.android.child.R.id.kan_mv_list)).getRefreshableView();
        for (int i = 0; i < 1500 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Kids MVs", ((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.common_title_bar_text)).getText().toString());

        // Tapping position 1 must open MVPlaybackFragment. Its arguments must hold the hashes of
        // both listed MVs, in list order, and the tapped index 1 as the position.
        list.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        MVPlaybackFragment mv = (MVPlaybackFragment) ActivityLauncher.getCurrentFragment();
        assertEquals(Arrays.asList("C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3", "B7B62C66CD7B92C21372ABBD6F1429C7"),
                mv.getArguments().getStringArrayList("mv_hash_list"));
        assertEquals(1, mv.getArguments().getInt("mv_position"));
    }

    @Test
    public void theDailyHistoryCommandListsTheRecommendedSongsAndATapPlaysThemFromThatSong() throws Exception {
        // Login is switched on before the launch and switched off in finally, because the flag is
        // shared by every later test.
        EnvironmentHelper.setLoggedIn(true);
        try {
            // This call passes no JSON and is expected to open HisDetailFragment.
            openWebPage().superCall(101414);
            ShadowLooper.idleMainLooper();
            HisDetailFragment page = (HisDetailFragment) ActivityLauncher.getCurrentFragment();
            ListView list = page.getListDelegate().getListView();
            // getCount includes header rows, so the list counts as filled only when it exceeds the
            // header count. Three songs are expected past the headers.
            for (int i = 0; i < 1500 && list.getAdapter().getCount() <= list.getHeaderViewsCount(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
            // Both a real sleep and 300 ms of looper clock are spent, so delayed work posted to
            // the main looper runs before the page is checked to still be current.
            Thread.sleep(300); // a signed-in user's history stays open past the page's 100 ms check
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertTrue(ActivityLauncher.getCurrentFragment() == page);
            // getChildAt counts the views on screen from the top. With the list unscrolled, the
            // header count indexes the first song row, whose dlx view must be shown and have a
            // visible rectangle.
            View title = list.getChildAt(list.getHeaderViewsCount()).findViewById(com.zaltatro.android.child.R.id.dlx);
            assertTrue(title.isShown() && title.getGlobalVisibleRect(new Rect())); // the first song's title is on the screen

            // The row after the first song is the second song. The queue must hold all three, with
            // "Kids Choir - Two Tigers" current.
            int row = list.getHeaderViewsCount() + 1;
            list.performItemClick(list, row, row);
            for (int i = 0; i < 50 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, PlaybackServiceUtil.getQueueSize());
            assertEquals("Kids Choir - Two Tigers", PlaybackServiceUtil.getCurKGSong().getDisplayName());

            AppStart.pressBack(main.get()); // the system back key leaves the page
            assertFalse(ActivityLauncher.getCurrentFragment() instanceof HisDetailFragment);
        } finally {
            EnvironmentHelper.setLoggedIn(false);
        }
    }

    @Test
    public void aSongPickedOnTheWebPageShowsOnThePickHistoryPageAndATapPlaysIt() throws Exception {
        AbsBaseFlexoWebFragment.JavaWebExternal web = openWebPage();
        // The first call carries one song's name, hash, time and bitrate. After the second call
        // the test expects NewSongSelectHistoryListFragment listing exactly that one song.
        web.superCall(146, "{\"name\":\"Kids Choir - Two Tigers\",\"hash\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\",\"time\":95,\"bitrate\":128}");
        web.superCall(145);
        ShadowLooper.idleMainLooper();
        NewSongSelectHistoryListFragment page = (NewSongSelectHistoryListFragment) ActivityLauncher.getCurrentFragment();
        ListView list = page.getListDelegate().getListView();
        // Headers and footers both count in getCount, so the loop waits until at least one row
        // lies between them.
        for (int i = 0; i < 1500 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        ShadowLooper.idleMainLooper();
        View song = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(song.isShown() && song.getGlobalVisibleRect(new Rect())); // the picked song's row is on the screen

        // on mobile data the tap asks first; its 继续播放 lets the app use mobile data, so the next tap plays
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow is told that the active network is a connected mobile
        // one, and the tap that follows is expected to raise a PopDialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With headers counted in positions, the header count is the only song's row.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list, row, row);
        ShadowLooper.idleMainLooper();
        ((com.zaltatro.common.dialog8.popdialogs.PopDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        // The queue is still empty after the confirm, so playback has to come from the second tap
        // on the same row.
        assertEquals(0, PlaybackServiceUtil.getQueueSize());
        list.performItemClick(list, row, row);
        for (int i = 0; i < 100 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
            Thread.sleep(20);
            // Each poll also advances the looper clock by 100 ms, so work posted with a delay gets
            // to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Kids Choir - Two Tigers", PlaybackServiceUtil.getCurKGSong().getDisplayName());

        // The mobile-data setting is shared EnvironmentHelper state. It is switched off again so a
        // later test starts without it.
        EnvironmentHelper.setMobileDataAllowed(false);
        AppStart.pressBack(main.get()); // the system back key leaves the page
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof NewSongSelectHistoryListFragment);
    }

    @Test
    public void theRadioCommandPlaysTheChannelsSongsAsThatChannel() throws Exception {
        // There is no page to check for this call. The test waits until the player reports channel
        // 101, the fmId in the JSON, and then needs a non-empty queue.
        openWebPage().superCall(708, "{\"fmId\":101,\"fmType\":1}");
        for (int i = 0; i < 1500 && PlaybackServiceUtil.getChannelId() != 101; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(101, PlaybackServiceUtil.getChannelId());
        assertTrue(PlaybackServiceUtil.getQueueSize() > 0);
    }
}
