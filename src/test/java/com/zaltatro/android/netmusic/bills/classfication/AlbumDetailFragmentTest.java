/*
 * Opens the album page from a plain host fragment and checks three things in one pass against the
 * stub server, which is started once for the class. First, the page lists the album's three songs.
 * Second, a tap on the second row queues the whole album and makes that row's song current. Third,
 * the row menu's cy4 item records a download task for the third song. Each step waits by polling,
 * so the next step runs only once the one before it has taken effect.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.service.SupportSideCase;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailFragmentTest extends SupportSideCase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageOpensTheAlbumWithItsSongsATapPlaysThemFromThatSongAndARowsDownloadListsIt() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // accept a committed transaction at once.
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the host synchronously, because startFragment below needs an attached
        // host to push the album page.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as the main screen opens an album
        Bundle args = new Bundle();
        args.putInt("albumid", 960001);
        args.putString("singer", "Kids Choir");
        args.putString("mTitle", "Little Stars");
        args.putString("mTitleClass", "Little Stars");
        args.putInt("singerid", 7001);
        opener.startFragment(AlbumDetailFragment.class, args);
        // startFragment only schedules its transaction. Executing pending transactions lets the
        // page be found at once by its tag, the class name.
        activity.getSupportFragmentManager().executePendingTransactions();
        AlbumDetailFragment page = (AlbumDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AlbumDetailFragment.class.getName());
        // Waits up to 1500 × 20 ms = 30 s. Each round sleeps so background work can advance, then
        // runs what it posted to the main looper. The null check covers the time before the page
        // sets its adapter.
        for (int i = 0; i < 1500 && (page.getAdapter() == null || page.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.getView());
        assertEquals(3, page.getAdapter().getCount());

        ListView list = page.getListDelegate().getListView();
        // The positions given to performItemClick count header views, so headers + 1 is the second
        // song. That is why the current song is compared with getSong(1).
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list, row, row);
        // Up to 50 rounds, about 1 s, for the queue to fill after the tap.
        for (int i = 0; i < 50 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // All three songs are queued, not only the tapped one.
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals(page.getAdapter().getSong(1).getSongName(), PlaybackServiceUtil.getCurKGSong().getSongName());

        // a row's download item puts that song on the download list
        page.getKGPullListDelegate().getLongClickProxy()
                .onMenuItemClick(new RoboMenuItem(com.zaltatro.android.child.R.id.cy4), 2, null);
        // The menu call's position 2 lines up with getSong(2), so the task is looked up by that
        // song's hash.
        assertNotNull(DownloadTaskDao.getDownloadTaskByKey(page.getAdapter().getSong(2).getHash()));
    }
}
