/*
 * Drives the main screen to the bottom bar's ktv-and-read tab, opens its reading zone and waits
 * for the stub server's rows to load and lay out. It then checks the playlist and album cards'
 * geometry, opens each card's detail page and checks that back closes it. The ChildModeManager
 * singleton is shared across tests, so it is released after each one.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.child.ktv.fragment.ReciteCategoryFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildReciteZoneRowsTest {

    @After
    public void releaseTheKidsModeManager() {
        // The manager outlives a single test, so releasing it here keeps one test's kids-mode
        // state out of the next.
        ChildModeManager.getInstance().release();
    }

    /** The read tab's 朗读专区 lists its collections; an album's row shows and a tap opens the album. */
    @Test
    public void theReciteZonesAlbumRowShowsAndOpensTheAlbum() throws Exception {
        // The stub server starts before the main screen so that the requests fired while the
        // screen starts reach it.
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            MainFragmentContainer.switchTab(3, 1, true); // the bottom bar's ktv and read tab
            ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
            ktvAndRead.getSwipeDelegate().getTabView().getChildAt(1).performClick(); // 朗读
            ShadowLooper.idleMainLooper();
            // The zone fragment sits inside the tab's child fragments, so it is looked up
            // recursively rather than taken from the container.
            ReciteCategoryFragment zone = find(ktvAndRead, ReciteCategoryFragment.class);
            RecyclerView rows = ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) zone.getContent()).getRefreshableView();
            // Responses arrive off the main thread: each pass sleeps to let them land, then runs
            // the looper's posted work. The loop gives up after 200 × 25 ms = 5 s, so a missing
            // response makes the asserts below fail instead of hanging.
            for (int i = 0; i < 200 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // An adapter holding two items is not enough, because getChildAt below needs the rows
            // laid out as child views.
            for (int i = 0; i < 200 && rows.getChildCount() < 2; i++) { // the rows show
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(zone.getView().getHeight(), zone.getContent().getHeight()); // the list has the page
            View list = rows.getChildAt(0); // the poems' playlist card: its cover, the stack's edges and its name
            // Each view must be really drawn with a non-zero area; a view that is present but
            // clipped away or collapsed to zero fails here.
            for (int id : new int[]{R.id.f2z, R.id.f31, R.id.f41, R.id.cu6}) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                assertTrue(list.findViewById(id).getGlobalVisibleRect(drawn) && drawn.width() > 0 && drawn.height() > 0);
            }
            // A square cover: width equals height.
            assertEquals(list.findViewById(R.id.f2z).getWidth(), list.findViewById(R.id.f2z).getHeight());
            assertTrue(list.findViewById(R.id.f30).getHeight() <= list.findViewById(R.id.f2z).getHeight()); // the shade lies on the cover
            rows.getChildAt(0).performClick(); // the poems' playlist: its songs to read
            ShadowLooper.idleMainLooper();
            SpecialDetailFragment playlist = (SpecialDetailFragment) ActivityLauncher.getCurrentFragment();
            // The playlist's songs load asynchronously after the page opens, so the count is
            // polled the same bounded way before it is asserted.
            for (int i = 0; i < 200 && playlist.getSongCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, playlist.getSongCount());
            // Back pops the detail page, which leaves the same rows view in front for the album
            // checks.
            AppStart.pressBack(main.get());
            assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof SpecialDetailFragment));
            View album = rows.getChildAt(1);
            assertEquals("Nursery Rhymes to Read", ((android.widget.TextView) album.findViewById(R.id.cu6)).getText().toString());
            assertTrue(album.findViewById(R.id.cu6).getHeight() > 0); // the title under the cover box, not squeezed out by it
            View cover = album.findViewById(R.id.f2z); // the cover fills its 120dp box
            assertEquals(album.findViewById(R.id.f2y).getWidth(), cover.getWidth());
            assertEquals(album.findViewById(R.id.f2y).getHeight(), cover.getHeight());
            album.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof AlbumDetailFragment);
            // The album row hands its id to the detail page in the arguments under the key
            // "albumid".
            assertEquals(6201, ActivityLauncher.getCurrentFragment().getArguments().getInt("albumid"));
            AppStart.pressBack(main.get());
            assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof AlbumDetailFragment));
        } finally {
            // This runs in finally, so the activity is torn down even when an assert fails.
            main.pause().stop().destroy();
        }
    }

    /**
     * Depth-first search over child fragment managers that returns the first fragment of the type,
     * or null when none is found.
     */
    private static <T> T find(Fragment parent, Class<T> type) {
        for (Fragment page : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
            // Only pages that are added are searched further; a page that is not added counts as
            // having no match.
            T inner = page.isAdded() ? find(page, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
