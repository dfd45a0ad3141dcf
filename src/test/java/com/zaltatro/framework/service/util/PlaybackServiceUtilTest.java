/*
 * Drives playback through PlaybackServiceUtil and the playback manager, with Robolectric's
 * ShadowMediaPlayer playing the media, so each path or URL must have media info registered before
 * it is played. Most tests queue songs, idle the main looper so posted work and player callbacks
 * run, and then check the queue, position, state, broadcasts or listener calls. Longer idleFor
 * periods advance the clock past a song's end, so completions, play modes and trial ends can be
 * observed.
 */
package com.zaltatro.framework.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.SupportSideCase;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceUtilTest extends SupportSideCase {

    /**
     * Registers 180000 ms of media for /sdcard/kgmusic/<name>.mp3 with the shadow player, so the
     * song can be opened and reports that duration. Its hash and its display name, "Singer -
     * name", are set from the arguments, and an empty hash is accepted.
     */
    private static KGSong song(String hash, String name) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue(hash);
        song.setDisplayName("Singer - " + name);
        song.setFilePath(path);
        return song;
    }

    /**
     * Runs the tasks that are due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsAQueueAndMovesThroughItWithPauseResumeNextPreviousAndSeek() {
        KGSong first = song("h1", "one");
        KGSong second = song("h2", "two");
        // The three songs are queued and play starts at index 0. The values -3L,
        // Initiator.create(1) and the MusicFeesDelegate are passed as given.
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {first, second, song("h3", "three")}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        idle();

        assertTrue(PlaybackServiceUtil.isPlaying());
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertTrue(PlaybackServiceUtil.comparePlaySongAndInputSong(first));
        // The duration is the 180000 ms registered in song().
        assertEquals(180000, PlaybackServiceUtil.getDuration());

        // pause takes a reason code. It leaves the player paused rather than stopped, so play
        // resumes it.
        PlaybackServiceUtil.pause(39);
        assertFalse(PlaybackServiceUtil.isPlaying());
        assertTrue(PlaybackServiceUtil.isPaused());
        PlaybackServiceUtil.play();
        assertTrue(PlaybackServiceUtil.isPlaying());

        // The position is read back only after the looper has been idled.
        PlaybackServiceUtil.seek(60000);
        idle();
        assertEquals(60000, PlaybackServiceUtil.getCurrentPosition());

        PlaybackServiceUtil.next(134);
        idle();
        assertEquals(1, PlaybackServiceUtil.getPlayPos());
        assertTrue(PlaybackServiceUtil.comparePlaySongAndInputSong(second));
        // Starting from index 1, the first previous goes to 0 and the second wraps to the last
        // song, "h3" at index 2.
        PlaybackServiceUtil.previous(120);
        PlaybackServiceUtil.previous(120);
        idle();
        assertEquals("h3", PlaybackServiceUtil.getCurrentHashvalue());
        assertTrue(PlaybackServiceUtil.isPlaying());
    }

    /** A catalogue song paused while it is still being opened stays paused once it is ready. */
    @Test
    public void aPauseWhileTheSongOpensKeepsItFromStarting() throws Exception {
        // This song has no file path, so its media is registered for the stub server's download
        // URL with a duration of 72000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.StubServer.start().baseUrl() + "/v1/download/file?name=song.mp3"),
                new ShadowMediaPlayer.MediaInfo(72000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song}, Initiator.create(1)), 0, true);
        // pause is called right after playAll, while the song is still opening.
        PlaybackServiceUtil.pause();
        // Polls up to 500 times, 20 ms apart, idling the looper each time, until a duration
        // appears. This gives the song about 10 seconds to open.
        for (int i = 0; i < 500 && PlaybackServiceUtil.getDuration() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(72000, PlaybackServiceUtil.getDuration());
        // Once the song has opened, it must stay paused.
        assertFalse(PlaybackServiceUtil.isPlaying());
    }

    /** A file opened from outside plays by its path, after the song in play. */
    @Test
    public void aFileOpenedByPathPlaysAfterTheCurrentSong() {
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a")}, Initiator.create(1)), 0, true);
        idle();
        String path = "/sdcard/Download/Some Song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(90000, 0));
        // With null as the second argument, the file is placed after the song in play, the queue
        // grows to 2, and the file becomes the current song.
        PlaybackServiceUtil.playFile(path, null);
        idle();
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals(path, PlaybackServiceUtil.getCurKGMusicWrapper().getFilePath());
        // The display name is the file name without its folder and extension: "Some Song".
        assertEquals("Some Song", PlaybackServiceUtil.getCurKGMusicWrapper().getDisplayName());
        assertTrue(PlaybackServiceUtil.isPlaying());
    }

    @Test
    public void theServiceTellsThePagesOfANewQueueSongAndPlayState() {
        // Clears earlier broadcasts, so only those from this test are compared.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a"), song("b", "b")}, Initiator.create(1)), 0, true);
        idle();
        PlaybackServiceUtil.pause();
        PlaybackServiceUtil.next(0);

        java.util.List<String> actions = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // Expected in order: a list change and a meta change when the queue starts, two play-state
        // changes, and a meta change after next while paused.
        assertEquals(java.util.Arrays.asList("com.zaltatro.android.music.listchanged", "com.zaltatro.android.music.metachanged",
                "com.zaltatro.android.music.playstatechanged", "com.zaltatro.android.music.playstatechanged",
                "com.zaltatro.android.music.metachanged"), actions);
    }

    @Test
    public void registeredListenersHearSongsStartPauseAndStop() {
        final java.util.List<String> heard = new java.util.ArrayList<>();
        PlayStateListener listener = new PlayStateListener() {
            @Override
            protected void onPlay(KGMusicWrapper song) {
                heard.add("play " + song.getHashValue());
            }

            @Override
            protected void onPause(KGMusicWrapper song) {
                heard.add("pause");
            }

            @Override
            protected void onStop(KGMusicWrapper song) {
                heard.add("stop");
            }
        };
        PlaybackListenerManager.getInstance().addListener(listener);
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a")}, Initiator.create(1)), 0, true);
        idle();
        PlaybackServiceUtil.pause();
        idle();
        PlaybackServiceUtil.stopByReason(14);
        idle();
        PlayStateListenerManager.getInstance().removeListener(listener);
        PlaybackServiceUtil.play();
        idle();
        // Exactly three calls are expected: play with the song's hash, pause and stop. The later
        // play must add nothing.
        assertEquals(java.util.Arrays.asList("play a", "pause", "stop"), heard);
    }

    @Test
    public void pageCallbacksHearThePlayerAndTheSecondPlayer() {
        final java.util.List<String> heard = new java.util.ArrayList<>();
        PlaybackServiceUtil.addPlayStateListener(new PlaybackCallback() {
            @Override
            public void onPlay() {
                heard.add("play");
            }

            @Override
            public void onPaused() {
                heard.add("paused");
            }

            @Override
            public void onCompleted() {
                heard.add("completed");
            }
        });
        PlaybackServiceUtil.setKGSecondPlayerListener(new PlaybackCallback() {
            @Override
            public void onPlay() {
                heard.add("second play");
            }
        });
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a")}, Initiator.create(1)), 0, true);
        idle();
        PlaybackServiceUtil.pause();
        String voice = "/sdcard/kgmusic/voice2.m4a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(voice);
        PlaybackServiceUtil.startKGSecondPlayer();
        PlaybackServiceUtil.play();
        // Four minutes is longer than the 180000 ms song, so it completes. The second player's
        // start is heard after the main play even though it was started first, so it is reported
        // only once the looper runs. Only the first five calls are compared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertEquals(java.util.Arrays.asList("play", "paused", "play", "second play", "completed"), heard.subList(0, 5));
    }

    @Test
    public void playModeDecidesWhatFollowsASongThatEnds() {
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a"), song("b", "b")}, Initiator.create(1)), 0, true);
        idle();
        // PlayMode 2, sent as a broadcast, is read back as REPEAT_SINGLE. After four minutes the
        // 180-second song has ended and started again, so the position stays at 0.
        Intent switchMode = new Intent("com.zaltatro.android.music.musicservicecommand.switch_playmode");
        switchMode.putExtra("PlayMode", 2);
        BroadcastHelper.sendBroadcast(switchMode);
        idle();
        assertEquals(PlayMode.REPEAT_SINGLE, PlaybackServiceUtil.getPlayMode());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertEquals(0, PlaybackServiceUtil.getPlayPos());

        // Mode 1 is read back as REPEAT_ALL. The song in play ends within the next four minutes,
        // and play moves to index 1.
        manager.setPlayMode(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertEquals(1, PlaybackServiceUtil.getPlayPos());
        assertEquals(PlayMode.REPEAT_ALL, PlaybackServiceUtil.getPlayMode());
    }

    @Test
    public void theSongInPlayIsKnownByHashThenByFileAndRandomNextNeverRepeatsIt() {
        // With an empty hash, the song is matched by its file, so comparePlaySongAndInputSong
        // still finds it.
        KGSong noHash = song("", "local");
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {noHash, song("H2", "two"), song("h3", "three")}, Initiator.create(1)), 0, true);
        idle();
        assertTrue(PlaybackServiceUtil.comparePlaySongAndInputSong(noHash));
        // "h2" does not match while index 0 plays. Later the same call matches the song hashed
        // "H2", so the comparison ignores case.
        assertFalse(PlaybackServiceUtil.isCurrentSong("h2", 0, null));

        // In mode 3, each of ten next calls must land on a different index from the one before.
        manager.setPlayMode(3);
        for (int i = 0; i < 10; i++) {
            int before = PlaybackServiceUtil.getPlayPos();
            PlaybackServiceUtil.next(0);
            idle();
            assertTrue(before != PlaybackServiceUtil.getPlayPos());
        }
        PlaybackServiceUtil.playByIndex(1);
        idle();
        assertTrue(PlaybackServiceUtil.isCurrentSong("h2", 0, null));
        // The play status is 1 while playing and 0 after the stop, and stopping keeps all 3 songs
        // in the queue.
        assertEquals(1, PlaybackServiceUtil.getPlayStatus());

        PlaybackServiceUtil.stopByReason(14);
        assertEquals(0, PlaybackServiceUtil.getPlayStatus());
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
    }

    @Test
    public void theSecondPlayerPlaysBesideTheSongAndStartsOnceItsFileIsReady() {
        // The looper is not idled here, so the main song and the second player both open on the
        // next idle.
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a")}, Initiator.create(1)), 0, true);
        String voice = "/sdcard/kgmusic/voice.m4a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(voice);
        // Setting the data source reports success at once, but the second player is not playing
        // until the looper has run: false before idle, true after.
        assertTrue(PlaybackServiceUtil.isKGSecondPlayerSetDataSourceSuccess());
        PlaybackServiceUtil.startKGSecondPlayer();
        assertFalse(PlaybackServiceUtil.isSecondPlayerPlaying());
        idle();
        assertTrue(PlaybackServiceUtil.isSecondPlayerPlaying());
        assertTrue(PlaybackServiceUtil.isPlaying());

        PlaybackServiceUtil.pauseKGSecondPlayer();
        assertFalse(PlaybackServiceUtil.isSecondPlayerPlaying());
        // Stopping the second player clears its prepared state and leaves the main song playing.
        PlaybackServiceUtil.stopKGSecondPlayer();
        assertFalse(PlaybackServiceUtil.isKGSecondPlayerPrepared());
        assertTrue(PlaybackServiceUtil.isPlaying());
    }

    @Test
    public void aSongNotBoughtPlaysOnlyItsTrialPartThenTheNextOneStarts() {
        KGMusicWrapper[] songs = PlaybackServiceUtil.toWrappers(new KGSong[] {song("paid", "paid"), song("free", "free")}, Initiator.create(1));
        // The trial runs from 30000 to 60000 ms, so play starts at 30000. After 29 seconds it is
        // still on "paid"; 2 more seconds pass the 30-second length, and "free" starts with no
        // offset.
        HashOffset trial = new HashOffset();
        trial.setStartTime(30000);
        trial.setEndTime(60000);
        songs[0].setHashOffset(trial);
        manager.playAll(songs, 0, true);
        idle();
        assertTrue(PlaybackServiceUtil.isHashOffsetPlaying());
        assertEquals(30000, PlaybackServiceUtil.getCurrentPosition());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(29));
        assertEquals("paid", PlaybackServiceUtil.getCurrentHashvalue());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("free", PlaybackServiceUtil.getCurrentHashvalue());
        assertFalse(PlaybackServiceUtil.hasHashOffset());

        // After previous and a seek to 170000 ms of the 180000 ms song, "free" is still the song
        // in play.
        PlaybackServiceUtil.previous(0);
        idle();
        PlaybackServiceUtil.seek(170000);
        idle();
        assertEquals("free", PlaybackServiceUtil.getCurrentHashvalue());
    }

    @Test
    public void aDeletedFileLeavesTheQueueAndTheNextSongTakesItsPlace() {
        KGMusicWrapper[] songs = PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a"), song("b", "b"), song("c", "c")}, Initiator.create(1));
        // The file ids let removeByFileId find the songs, and play starts at index 1, which is
        // "b".
        songs[0].getKGFile().setFileId(1);
        songs[1].getKGFile().setFileId(2);
        songs[2].getKGFile().setFileId(3);
        manager.playAll(songs, 1, true);
        idle();

        // Removing a song before the current one shrinks the queue to 2 and keeps "b" playing,
        // checked without idling.
        com.zaltatro.framework.service.ipc.modules.queue.client.QueueServiceProxy.getInstance().removeByFileId(1);
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals("b", PlaybackServiceUtil.getCurrentHashvalue());

        // Removing the song in play moves play to the next one, "c", which keeps playing.
        com.zaltatro.framework.service.ipc.modules.queue.client.QueueServiceProxy.getInstance().removeByFileId(2);
        idle();
        assertEquals("c", PlaybackServiceUtil.getCurrentHashvalue());
        assertTrue(PlaybackServiceUtil.isPlaying());
    }

    @Test
    public void aWidgetsCommandsReachTheServiceThroughTheCommandAcceptor() {
        manager.playAll(PlaybackServiceUtil.toWrappers(new KGSong[] {song("a", "a"), song("b", "b")}, Initiator.create(1)), 0, true);
        idle();
        Intent toggle = new Intent("com.zaltatro.android.music.musicservicecommand.togglepause.from.widget");
        // The intent names the acceptor's component and is delivered by calling onReceive
        // directly. Toggle pauses the playing song, and next moves to "b".
        toggle.setComponent(com.zaltatro.framework.service.CommandIntentAcceptor.getComponentName());
        new com.zaltatro.framework.service.CommandIntentAcceptor().onReceive(RuntimeEnvironment.getApplication(), toggle);
        idle();
        assertTrue(PlaybackServiceUtil.isPaused());
        Intent next = new Intent("com.zaltatro.android.music.musicservicecommand.next.from.widget");
        next.setComponent(com.zaltatro.framework.service.CommandIntentAcceptor.getComponentName());
        new com.zaltatro.framework.service.CommandIntentAcceptor().onReceive(RuntimeEnvironment.getApplication(), next);
        idle();
        assertEquals("b", PlaybackServiceUtil.getCurrentHashvalue());
    }

    @Test
    public void theVoiceRecorderTellsItsStartAndTheSavedTake() {
        final java.util.List<String> heard = new java.util.ArrayList<>();
        PlaybackServiceUtil.setKGRecordListener(new com.zaltatro.framework.service.ipc.RecordListener.Stub() {
            @Override
            public void onRecordStart() {
                heard.add("start");
            }

            @Override
            public void onRecordStop(long duration, String path) {
                heard.add("saved " + duration + " " + path);
            }

            @Override
            public void onRecordProgress(int what, int extra) {
            }

            @Override
            public void onRecordError(int what, int extra) {
                heard.add("error");
            }
        });
        // The take goes to voicerecordtemp_0.mp3 in the cache folder, and 181000L is passed as
        // given.
        String take = RuntimeEnvironment.getApplication().getCacheDir() + "/voicerecordtemp_0.mp3";
        PlaybackServiceUtil.startKGRecord(take, 181000L);
        // Five seconds on the looper clock give a saved duration of 5000. The second stopKGRecord
        // must not report again, so the list holds one start, one save and no error.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        PlaybackServiceUtil.stopKGRecord();
        PlaybackServiceUtil.stopKGRecord();
        assertEquals(java.util.Arrays.asList("start", "saved 5000 " + take), heard);
    }

    @Test
    public void aSongTheUsersRightsDoNotOpenIsHeldBackFromThePagesQueue() {
        KGMusicWrapper[] songs = PlaybackServiceUtil.toWrappers(new KGSong[] {song("vip", "vip"), song("b", "b"), song("c", "c")}, Initiator.create(1));
        // With fee type 7 and a MusicFeesDelegate built on null, the first song is left out: the
        // queue holds 2 and "b" plays.
        songs[0].getKGMusic().setFeeType(7);
        MusicFeesDelegate gate = new MusicFeesDelegate(null);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), songs, 0, -3L, gate, false, false);
        idle();
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals("b", PlaybackServiceUtil.getCurrentHashvalue());
        assertTrue(PlaybackServiceUtil.isPlaying());

        // insertPlay with true puts "d" in play at once and grows the queue to 3.
        PlaybackServiceUtil.insertPlay(RuntimeEnvironment.getApplication(), song("d", "d"), true, Initiator.create(1), gate);
        idle();
        assertEquals("d", PlaybackServiceUtil.getCurrentHashvalue());
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
    }

    @Test
    public void withoutThePublishedServiceQueriesAnswerEmptyAndCommandsDoNothing() {
        // With the connector stopped, play has no effect, queries give false and 0, and no song
        // compares as the one in play.
        RemoteConnector.getInstance().stop();
        PlaybackServiceUtil.play();
        assertFalse(PlaybackServiceUtil.isPlaying());
        assertEquals(0, PlaybackServiceUtil.getQueueSize());
        assertFalse(PlaybackServiceUtil.comparePlaySongAndInputSong(song("x", "x")));
    }
}
