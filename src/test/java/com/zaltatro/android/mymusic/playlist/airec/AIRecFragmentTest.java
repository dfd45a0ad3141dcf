/*
 * Opens the recommendation page on top of a bare DelegateFragment inside a DelegateActivity. It
 * goes through RecNavigator when there are no arguments, or starts the fragment with a playlist
 * bundle, and then finds the page by its class-name tag. The stub server is started once for the
 * class, and the tests poll the page's list or empty view while idling the main looper.
 */
package com.zaltatro.android.mymusic.playlist.airec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.RecNavigator;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The recommendation under the download list opens the AI page, which shows the songs the service picked. */
@RunWith(RobolectricTestRunner.class)
public class AIRecFragmentTest {

    /**
     * Runs once for the class, before any activity is built.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static AIRecFragment open(Bundle args) {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener at once, so it can start the page straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        if (args == null) {
            RecNavigator.startAIRecPage(opener, true);
        } else {
            opener.startFragment(AIRecFragment.class, args, true);
        }
        // Runs the pending transaction that adds the page, so findFragmentByTag can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        AIRecFragment page = (AIRecFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AIRecFragment.class.getName());
        assertNotNull(page);
        return page;
    }

    @Test
    public void opensAndListsTheRecommendedSongs() throws Exception {
        AIRecFragment page = open(null);
        ListView list = page.getView().findViewById(android.R.id.list);
        // Waits up to 200 passes, 20 ms apart, until the adapter holds more items than headers.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // no playlist handed in: the whole catalogue
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, page.getView().findViewById(com.zaltatro.android.child.R.id.d4p).getVisibility());
    }

    @Test
    public void aPlaylistThatHoldsEverySongShowsTheEmptyState() throws Exception {
        Playlist playlist = new Playlist();
        // The test name says list 2 holds every song, so nothing is left to recommend and the
        // empty view shows.
        playlist.setListId(2);
        Bundle args = new Bundle();
        args.putParcelable("ai_rec_playlist", playlist);
        AIRecFragment page = open(args);
        View empty = page.getView().findViewById(com.zaltatro.common.R.id.common_empty);
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(com.zaltatro.android.child.R.id.d4p).getVisibility());
    }
}
