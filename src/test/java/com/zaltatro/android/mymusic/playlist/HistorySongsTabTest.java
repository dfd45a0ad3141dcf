/*
 * Plays two songs through the playback service on a main screen started with the server, then
 * opens the history page and finds its songs tab among the page's child fragments. The play helper
 * gives the shadow media player a length for each file before queuing it. It then polls until the
 * service reports that song's name, so the second song starts only after the first is current. The
 * test creates main itself, and the @After method closes it.
 */
package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The recently played page's songs tab, as the mine tab's history entry opens it on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HistorySongsTabTest {

    /**
     * Assigned inside the test; closeTheMainScreen hands it to AppStart.close after each test.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    private void play(String name, String hash) throws Exception {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        // Registers media info (a duration of 180000 ms and a preparation delay of 0) for the file
        // path, so the shadow player has an entry for the source it will be asked to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("/test");
        song.setHashValue(hash);
        song.setDisplayName(name);
        song.setFilePath(path);
        // Queues a one-song array and starts at index 0, so the given song becomes the current
        // one.
        PlaybackServiceUtil.playAll(main.get(), new KGSong[]{song}, 0, -3L, Initiator.create(1),
                main.get().getMusicFeesDelegate());
        // Polls up to 200 times, 10 ms apart (about two seconds), running main-looper tasks each
        // pass, until the service's current display name equals this song's name; if it never
        // matches, the loop just runs out without failing.
        for (int i = 0; i < 200 && !name.equals(PlaybackServiceUtil.getDisplayName()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One last short pause and idle lets tasks posted after the name changed run before the
        // caller goes on.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    /** Two songs played show as two rows by name, the last first; the clear button, confirmed, empties the tab. */
    @Test
    public void twoPlayedSongsShowAndTheClearButtonForgetsThem() throws Exception {
        main = AppStart.withTheServer();
        // Played in this order, so Big Moon is the more recent song and should head the list.
        play("Kids Choir - Little Stars", "5a1e0c1d");
        play("Kids Choir - Big Moon", "5a1e0c1e");

        ActivityLauncher.launch(HistoryMainFragment.class, null);
        ShadowLooper.idleMainLooper();
        HistoryMainFragment page = (HistoryMainFragment) ActivityLauncher.getCurrentFragment();
        HistoryListFragment songs = null;
        // The songs tab is a child fragment that may attach and fill later, so this polls up to
        // 500 times, 20 ms apart, keeping the last HistoryListFragment found on each pass and
        // stopping once it holds two rows.
        for (int i = 0; i < 500 && (songs == null || songs.getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                songs = tab instanceof HistoryListFragment ? (HistoryListFragment) tab : songs;
            }
        }
        ListView list = (ListView) songs.getContentView();
        assertEquals(2, songs.getItemCount());
        // Song rows come after the list's header views, so position getHeaderViewsCount() is the
        // first song; each item's string form is compared with the name.
        assertEquals("Kids Choir - Big Moon", String.valueOf(list.getItemAtPosition(list.getHeaderViewsCount())));
        assertEquals("Kids Choir - Little Stars", String.valueOf(list.getItemAtPosition(list.getHeaderViewsCount() + 1)));

        // The gug view is the clear button; it opens a dialog, whose positiveBtn confirms the
        // clear.
        songs.getView().findViewById(com.zaltatro.android.child.R.id.gug).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.zaltatro.common.R.id.positiveBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, songs.getItemCount());
        // The store is checked as well as the tab, so the clear must empty the recent-play table
        // and not only the shown rows.
        assertEquals(0, RecentPlayDao.getSongCount());
    }
}
