/*
 * Tests the sleep timer against a PlaybackManager run in this process, which plays two
 * three-minute songs on Robolectric's shadow media player. Time moves only when the main looper is
 * idled for a set Duration, so deadlines and song ends fall where the test advances the clock. The
 * After method resets AlarmStateManager before stopping playback and the connector, so no timer
 * state carries into the next test.
 */
package com.zaltatro.framework.service.ipc.core.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceUtilTest {

    private PlaybackManager manager;

    @Before
    public void playTwoSongsOfThreeMinutes() {
        manager = PlaybackManager.getInstance();
        manager.init();
        // The manager is registered under its locator name and side 1 is started before anything
        // is played.
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        KGMusicWrapper[] songs = new KGMusicWrapper[2];
        for (int i = 0; i < songs.length; i++) {
            String path = "/sdcard/kgmusic/" + i + ".mp3";
            // Each path gets a MediaInfo of 180000 ms (three minutes), registered before the
            // wrapper that points at it is made.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            songs[i] = new KGMusicWrapper(new KGMusic("test"), "test", path);
        }
        // Playback starts at index 0, and idling for Duration.ZERO runs the tasks already due, so
        // each test begins with playback under way.
        manager.playAll(songs, 0, true);
        idle(Duration.ZERO);
    }

    @After
    public void stop() {
        AlarmStateManager.getInstance().reset();
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due within
     * it.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playbackStopsWhenTheTimeSetRunsOut() {
        // A 60000 ms timer leaves 30 s after 30 s, formatted "00:30". Another 31 s passes the
        // deadline by 1 s, playback stops, and the remaining time reads -1.
        AlarmServiceUtil.setAlarmTime(60000);
        idle(Duration.ofSeconds(30));
        assertTrue(AlarmServiceUtil.getRemainingTime() > 0);
        assertEquals("00:30", AlarmTimeFormatter.format(AlarmServiceUtil.getRemainingTime()));
        assertTrue(PlaybackServiceUtil.isPlaying());

        idle(Duration.ofSeconds(31));
        assertFalse(PlaybackServiceUtil.isPlaying());
        assertEquals(-1, AlarmServiceUtil.getRemainingTime());
    }

    @Test
    public void withStopAfterSongTheSongInPlayEndsFirstAndNothingFollows() {
        // With stop-after-song, the 60 s deadline falls inside the first 180 s song, so at 61 s
        // the song keeps playing and the timer waits. Three more minutes pass that song's end, and
        // playback stops with position 0 rather than going on to the second song.
        AlarmServiceUtil.setStopAfterSong(true);
        AlarmServiceUtil.setAlarmTime(60000);
        idle(Duration.ofSeconds(61));
        assertTrue(PlaybackServiceUtil.isPlaying());
        assertTrue(AlarmServiceUtil.isWaitingSongEnd());

        idle(Duration.ofMinutes(3));
        assertFalse(PlaybackServiceUtil.isPlaying());
        assertEquals(0, PlaybackServiceUtil.getPlayPos());
        assertFalse(AlarmServiceUtil.isWaitingSongEnd());
    }

    @Test
    public void cancellingTheTimerLeavesPlaybackAlone() {
        AlarmServiceUtil.setAlarmTime(60000);
        // Setting 0 cancels the 60 s timer, so after 2 minutes playback is still running and the
        // remaining time is -1.
        AlarmServiceUtil.setAlarmTime(0);
        idle(Duration.ofMinutes(2));
        assertEquals(-1, AlarmServiceUtil.getRemainingTime());
        // 3605000 ms is one hour and five seconds. It is formatted with an unpadded hour as
        // "1:00:05", while a time under an hour reads like "00:30".
        assertEquals("1:00:05", AlarmTimeFormatter.format(3605000));
        assertTrue(PlaybackServiceUtil.isPlaying());
    }
}
