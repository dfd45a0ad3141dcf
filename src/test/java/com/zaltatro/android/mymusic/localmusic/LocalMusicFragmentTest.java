/*
 * Checks that the local music page, opened from a bare DelegateFragment through
 * NavigationUtils.openLocalMusic, lists songs inserted into LocalMusicDao. It also checks that
 * tapping one song queues all of them and plays the tapped file. Data flows from store, which
 * registers a playable duration and inserts a row, through the page's list adapter to
 * PlaybackServiceUtil's queue and current path.
 */
package com.zaltatro.android.mymusic.localmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.SupportSideCase;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest extends SupportSideCase {

    /**
     * Each stored song gets a 3-minute shadow media entry for its path, so playing it can prepare.
     * It also gets a database row whose hash is the display name and whose file key is the path.
     */
    private static void store(String displayName, String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        LocalMusic song = new LocalMusic();
        song.setDisplayName(displayName);
        song.setHashValue(displayName);
        song.setFileKey(path);
        LocalMusicDao.insertLocalMusic(song);
    }

    /** The mine tab's local entry opens the local music page: it lists the scanned songs, and a tap plays them from that song's file. */
    @Test
    public void listsTheStoredSongsAndATapPlaysFromThatSong() throws Exception {
        store("Singer - One", "/sdcard/Music/one.mp3");
        store("Singer - Two", "/sdcard/Music/two.mp3");
        // An activity with a DelegateFragment added at once through commitNow gives openLocalMusic
        // a fragment to navigate from.
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();

        NavigationUtils.openLocalMusic(opener);
        // Pending transactions run at once, so the page can be found by its class-name tag and its
        // child fragments are attached before its list is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        LocalMusicMainFragment page = (LocalMusicMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LocalMusicMainFragment.class.getName());
        page.getChildFragmentManager().executePendingTransactions();
        ListView list = page.getView().findViewById(android.R.id.list);
        // Polls up to 1500 times with an idle and a 20 ms sleep (about 30 s) until the adapter
        // exists and has both rows, since the list loads after the page opens.
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not assumed: the test searches for the row whose text1 reads "One", so the
        // title drops the "Singer - " part of the display name.
        int one = -1;
        for (int i = 0; i < 2; i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
            if ("One".equals(title.getText().toString())) {
                one = i;
            }
        }
        assertTrue(one >= 0);

        // Clicks with no view and with the row index as both position and id; after the idle, the
        // queue holds both listed songs and one.mp3 is the path playing.
        list.performItemClick(null, one, one);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertTrue(PlaybackServiceUtil.isPlaying());
        assertEquals("/sdcard/Music/one.mp3", PlaybackServiceUtil.getPath());
    }
}
