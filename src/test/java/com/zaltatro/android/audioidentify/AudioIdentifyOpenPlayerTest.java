/*
 * Checks that, on the recognition result page, clicking the m1 view while the shown song is the
 * one playing opens ChildPlayerPageFragment and leaves playback running. The test registers a
 * media file with the shadow player and builds the same result intent as
 * AudioIdentifyResultFragmentTest. It then starts the support side through that class's
 * startSupport, waits for the result page, and starts the song through PlaybackServiceUtil.playAll
 * before clicking. Teardown follows the asserts in the same method.
 */
package com.zaltatro.android.audioidentify;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** On a recognition's result page, the play button of the song that already plays opens the player page (the page's showPlayerFragment). */
@RunWith(RobolectricTestRunner.class)
public class AudioIdentifyOpenPlayerTest {

    @Test
    public void thePlayButtonOfThePlayingSongOpensTheKidsPlayerPage() throws Exception {
        // The path is never read from disk; ShadowMediaPlayer accepts it because media info with a
        // 180000 ms duration is registered for it.
        String path = "/sdcard/kgmusic/Two Tigers.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // One song, with the hash a1b2 and the registered path, is both sent to the result page in
        // the bundle and later passed to playAll.
        KGSong song = new KGSong("听歌识曲");
        song.setTrackName("Two Tigers");
        song.setDisplayName("Kids Choir - Two Tigers");
        song.setHashValue("a1b2");
        song.setFilePath(path);
        ArrayList<KGSong> songs = new ArrayList<>();
        songs.add(song);
        Bundle result = new Bundle();
        result.putParcelableArrayList("key_song_list", songs);
        Intent intent = new Intent("com.zaltatro.android.music_identify_show_main_result");
        intent.putExtra("is_result", true);
        intent.putExtra("result_bundle", result);
        SupportServer support = AudioIdentifyResultFragmentTest.startSupport();
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        // Waits up to 250 rounds of 20 ms for the result page, because the main screen reads its
        // intent only after start-up work on its own looper.
        for (int i = 0; i < 250 && !(main.get().getDelegate().getTopFragment() instanceof AudioIdentifyResultFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Plays the one song from index 0 before the click, so the song on the result page is
        // already the playing one when m1 is pressed.
        PlaybackServiceUtil.playAll(main.get(), new KGSong[]{song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        // Twenty fixed rounds rather than a condition, giving the playback service time to start
        // before the click.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        AudioIdentifyResultFragment page = (AudioIdentifyResultFragment) main.get().getDelegate().getTopFragment();
        page.getView().findViewById(R.id.m1).performClick();
        ShadowLooper.idleMainLooper();

        // The current fragment is also the assert message, so a failure names what was opened
        // instead.
        assertTrue(String.valueOf(ActivityLauncher.getCurrentFragment()), ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
        assertTrue(PlaybackServiceUtil.isPlaying());
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }
}
