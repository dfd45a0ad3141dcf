/*
 * Tests the reading zone opened from a web page. Each test starts the stub server and the main
 * screen, opens a web fragment on a local address and calls the page's JavaScript interface
 * registered as "external" with the zone's command, as the page's script would. That puts
 * ChildReciteAreaFragment on top. The first test waits for its collections and checks how the
 * first card is drawn. The second test, with a signed-in user on Wi-Fi, opens the first playlist,
 * collects it, and finds it stored on the device and listed under the mine tab's favourites.
 */
package com.zaltatro.android.child.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildReciteAreaFragmentTest {

    /**
     * Running both before and after each test means a manager left by an earlier test is released
     * first, and none is left behind for later tests.
     */
    @Before
    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The reading zone (web command 101418) opens and lists the collections to read. */
    @Test
    public void theReadingZoneListsItsCollections() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        // The try ensures the activity is paused, stopped and destroyed even when an assertion
        // fails, so a later test does not inherit it.
        try {
            ShadowLooper.idleMainLooper();
            // The web page is opened on top of the current tab's fragment, with the title and
            // address as arguments; idling the looper afterwards lets the launch complete before
            // the cast below.
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "朗读", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            // The interface object is fetched from the shadow WebView and invoked directly, so no
            // script has to run for the command to reach the app.
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(101418);
            ShadowLooper.idleMainLooper();
            ChildReciteAreaFragment zone = (ChildReciteAreaFragment) ActivityLauncher.getCurrentFragment();
            KGRecyclerView collections = zone.getRecyclerViewDelegate().getRecyclerView();
            // Polls up to 1200 rounds of 25 ms, about 30 s, idling the main looper each round so
            // results posted to it are delivered; if no row arrives, the assertion after the loop
            // fails.
            for (int i = 0; i < 1200 && collections.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(collections.getAdapter().getItemCount() > 0);
            assertEquals(android.view.View.GONE, zone.getView().findViewById(com.zaltatro.android.child.R.id.d4j).getVisibility());
            // the empty note hides while the list has rows
            assertTrue(!zone.getView().findViewById(com.zaltatro.android.child.R.id.dgt).isShown());
            // A single child counts as the footer alone, so waiting for more than one means at
            // least one collection card is laid out; this waits up to 400 rounds, about 10 s.
            for (int i = 0; i < 400 && collections.getChildCount() <= 1; i++) { // more than the footer
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            android.view.View card = collections.getChildAt(0); // the first collection, a playlist: its cover under its shade, the stack's edges and its name
            // Each of the four views must have a visible rectangle on screen with a positive width
            // and height, not just be present in the hierarchy.
            for (int id : new int[]{R.id.f2z, R.id.f31, R.id.f41, R.id.cu6}) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                assertTrue(card.findViewById(id).getGlobalVisibleRect(drawn) && drawn.width() > 0 && drawn.height() > 0);
            }
            assertEquals(card.findViewById(R.id.f2z).getWidth(), card.findViewById(R.id.f30).getWidth());
            assertEquals(card.findViewById(R.id.f2z).getHeight(), card.findViewById(R.id.f30).getHeight());
            com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) card.findViewById(R.id.cu6));
            AppStart.pressBack(main.get());
            // Only the zone's removal from the top is checked, not which fragment is shown next.
            assertTrue(ActivityLauncher.getCurrentFragment() != zone);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** A signed-in user opens the zone's first collection, a playlist made by the choir's account, and collects it. */
    @Test
    public void aCollectionOfTheZoneIsCollected() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        // The user is signed in before anything opens, and the finally block restores user id 0
        // and signed-out.
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(5L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        try {
            // on Wi-Fi, so no mobile data question comes first
            shadowOf((android.net.ConnectivityManager) main.get().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            ShadowLooper.idleMainLooper();
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "朗读", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(101418);
            ShadowLooper.idleMainLooper();
            KGRecyclerView collections = ((ChildReciteAreaFragment) ActivityLauncher.getCurrentFragment()).getRecyclerViewDelegate().getRecyclerView();
            // Unlike the first test, the list is measured and laid out by hand each round, up to
            // 200 rounds or about 5 s, so that its rows exist as children.
            for (int i = 0; i < 200 && collections.getChildCount() <= 1; i++) { // more than the footer
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                collections.measure(1080, 1920);
                collections.layout(0, 0, 1080, 1920);
            }
            // the first playlist among the zone's rows
            for (int i = 0; i < collections.getChildCount() && !(ActivityLauncher.getCurrentFragment()
                    instanceof com.zaltatro.android.netmusic.bills.SpecialDetailFragment); i++) {
                // Rows are clicked in order until a SpecialDetailFragment is on top; if none
                // opens, the cast below throws.
                collections.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
            }
            com.zaltatro.android.netmusic.bills.SpecialDetailFragment page =
                    (com.zaltatro.android.netmusic.bills.SpecialDetailFragment) ActivityLauncher.getCurrentFragment();
            // The song adapter may still be null before the page's data arrives, so the loop waits
            // out both null and empty.
            for (int i = 0; i < 400 && (page.getSongAdapter() == null || page.getSongAdapter().getCount() == 0); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Kids Choir", page.getPlaylist().getCreatorName());
            // The click collects the playlist; the device copy is then polled by the page's global
            // collection id for up to 400 rounds.
            page.getView().findViewById(com.zaltatro.android.child.R.id.esx).performClick();
            for (int i = 0; i < 400 && com.zaltatro.framework.database.KGPlayListDao.getPlaylistByGlobalId(page.getGlobalCollectionId()) == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // collected: the device keeps it among the user's lists
            assertTrue(com.zaltatro.framework.database.KGPlayListDao.getPlaylistByGlobalId(page.getGlobalCollectionId()) != null);
            // at once, the page's collect toast and its header collected (the count gives way)
            ShadowLooper.idleMainLooper();
            assertEquals("收藏歌单成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(android.view.View.GONE, page.getView().findViewById(com.zaltatro.android.child.R.id.esz).getVisibility());
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != page);

            // 我的收藏's 歌单 tab (the mine tab's favourites) then lists it among the account's lists
            AppStart.pressBack(main.get());
            // Together with the back above, this returns to the main tabs, where tab index 4 holds
            // the favourites entry.
            AppStart.pressBack(main.get());
            com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4);
            com.zaltatro.android.child.ChildSocialTest.tap(tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.favorite_entry));
            com.zaltatro.android.mymusic.FavMainFragment favourites = (com.zaltatro.android.mymusic.FavMainFragment) ActivityLauncher.getCurrentFragment();
            ((com.zaltatro.common.swipeTab.SwipeViewPage) favourites.getView().findViewById(com.zaltatro.android.child.R.id.drf)).setCurrentItem(1);
            ShadowLooper.idleMainLooper();
            // Keeps the last MyCloudPlayListFragment among the pager's child fragments; if there
            // is none, lists stays null and the next line throws.
            com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment lists = null;
            for (android.support.v4.app.Fragment tab : favourites.getChildFragmentManager().getFragments()) {
                lists = tab instanceof com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment ? (com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment) tab : lists;
            }
            com.zaltatro.android.mymusic.playlist.PlaylistAdapter2 rows = (com.zaltatro.android.mymusic.playlist.PlaylistAdapter2)
                    lists.getRecyclerViewDelegate().getRecyclerView().getAdapter();
            // Every round appends all row names again, so shown grows with repeats; contains only
            // needs the name to appear once in any round.
            String shown = "";
            for (int i = 0; i < 400 && !shown.contains("Ancient Poems for Kids"); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                for (int p = 0; p < rows.getItemCount(); p++) {
                    // Rows with no playlist add nothing to the text.
                    shown += rows.getPlaylist(p) == null ? "" : rows.getPlaylist(p).getName();
                }
            }
            assertTrue(shown.contains("Ancient Poems for Kids"));
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != favourites);
        } finally {
            // Runs even when an assertion fails, so later tests start signed out whatever happened
            // here.
            com.zaltatro.common.environment.EnvironmentHelper.setUserId(0);
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
            main.pause().stop().destroy();
        }
    }
}
