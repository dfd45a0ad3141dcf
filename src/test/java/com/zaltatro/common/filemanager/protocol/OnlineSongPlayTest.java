/*
 * Plays two songs known only by their hash through PlaybackServiceUtil. PlaybackManager is
 * registered in ServiceLocator and the RemoteConnector is started, so the util's calls reach it.
 * The first song should end up playing a stub server url that ShadowMediaPlayer knows; the second
 * should fail, and the callback records the error code. Each wait loop idles the main looper
 * between checks, so queued main-thread work runs while the test polls.
 */
package com.zaltatro.common.filemanager.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

/** A catalogue song known only by its hash plays from the address the song url service gives; an unknown hash ends in the player's error. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSongPlayTest {

    private static KGSong song(String hash) {
        KGSong song = new KGSong("test");
        song.setHashValue(hash);
        song.setDisplayName("Kids Choir - Two Tigers");
        return song;
    }

    @Test
    public void aSongKnownByItsHashPlaysAndAnUnknownHashEndsInAnError() throws Exception {
        String url = StubServer.start().baseUrl() + "/v1/download/file?name=song.mp3";
        // ShadowMediaPlayer prepares only data sources it has media info for. This registers the
        // expected url with a 72000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(72000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PlaybackManager manager = PlaybackManager.getInstance();
        // Starts at 0; a nonzero value means onErrorReport ran, which ends the second wait loop.
        AtomicInteger error = new AtomicInteger();
        PlaybackCallback listener = new PlaybackCallback() {
            @Override
            public void onErrorReport(int code, int extra, String msg) {
                error.set(code);
            }
        };
        try {
            manager.init();
            // Registers the in-process manager under this key so lookups through ServiceLocator
            // reach it.
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            // Added before the first playAll, so no report from either play is missed.
            PlaybackServiceUtil.addPlayStateListener(listener);
            PlaybackServiceUtil.playAll(app, new KGSong[] {song("0F1E2D3C4B5A69788796A5B4C3D2E1F0")}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            // Up to 500 rounds of 20 ms, about ten seconds; each round first runs queued main
            // looper tasks, and the loop leaves as soon as isPlaying turns true.
            for (int i = 0; i < 500 && !PlaybackServiceUtil.isPlaying(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(PlaybackServiceUtil.isPlaying());

            // Same call as above with only the hash changed, so a different outcome comes from how
            // the hash resolves.
            PlaybackServiceUtil.playAll(app, new KGSong[] {song("FFFF0000FFFF0000FFFF0000FFFF0000")}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            // Same bounded poll, now waiting for error to become nonzero.
            for (int i = 0; i < 500 && error.get() == 0; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(10002, error.get());
            // After the error nothing is playing, not even the first song.
            assertTrue(!PlaybackServiceUtil.isPlaying());
        } finally {
            // Cleanup sits in finally, so a failed assert still removes the listener and stops the
            // manager and connector before later tests.
            PlaybackServiceUtil.removePlayStateListener(listener);
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
