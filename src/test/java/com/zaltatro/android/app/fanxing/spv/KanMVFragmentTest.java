package com.zaltatro.android.app.fanxing.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KanMVFragmentTest {

    private ActivityController<MediaActivity> main;

    @Before
    @After
    public void releaseTheKidsModeManager() {
        if (main != null) {
            MvPlayer.getInstance().release();
            main.pause().stop().destroy();
            main = null;
        }
        ChildModeManager.getInstance().release();
    }

    /** Starts the app with the server's MV file of that length and opens "more videos": its MV list, once listed. */
    private ListView theMvList(int mvLengthMs) throws InterruptedException {
        StubServer server = StubServer.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/v1/download/file?name=mv.mp4"),
                new ShadowMediaPlayer.MediaInfo(mvLengthMs, 0));
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startMoreVideos((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment());
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KanMVFragment);
        ListView list = ((com.zaltatro.common.widget.listview.PullToRefreshListView) ActivityLauncher.getCurrentFragment()
                .getView().findViewById(R.id.kan_mv_list)).getRefreshableView();
        for (int i = 0; i < 1200 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    private static void waitForTheMvToPlay() throws InterruptedException {
        for (int i = 0; i < 1200 && !MvPlayer.getInstance().isPlaying(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * "More videos" opens the MV list with the server's MVs; a tap opens the MV playback page on the
     * tapped MV, which is recorded as recently watched, asks the server for the MV's url and plays it.
     */
    @Test
    public void mvListShowsTheServersMvsAndATapOpensItsPlayback() throws Exception {
        ListView list = theMvList(60000);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Two Tigers (MV)", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment);
        assertEquals("C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3",
                ActivityLauncher.getCurrentFragment().getArguments().getString("out_mv_hash"));
        // it is recorded as recently watched
        assertEquals("C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3",
                com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper.load(1).get(0).getMvHash());
        waitForTheMvToPlay();
        assertTrue(MvPlayer.getInstance().isPlaying());
    }

    /** The playback page goes on with the list it was opened on: when the tapped MV ends, the next one plays. */
    @Test
    public void whenTheTappedMvEndsTheListsNextPlays() throws Exception {
        ListView list = theMvList(1000);
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        android.widget.TextView title = (android.widget.TextView) ((android.view.ViewGroup)
                ActivityLauncher.getCurrentFragment().getView()).getChildAt(0);
        assertEquals("Twinkle Little Star (MV)", title.getText().toString());
        waitForTheMvToPlay();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the MV ends
        assertEquals("Two Tigers (MV)", title.getText().toString());
        waitForTheMvToPlay();
        assertTrue(MvPlayer.getInstance().isPlaying());
    }
}
