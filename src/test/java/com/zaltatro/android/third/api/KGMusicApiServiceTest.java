package com.zaltatro.android.third.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Another app bound to the music API service reads the playing song and pauses it. */
@RunWith(RobolectricTestRunner.class)
public class KGMusicApiServiceTest {

    @After
    public void stopSides() {
        PlaybackManager.getInstance().stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void aBoundAppReadsThePlayingSongAndPausesIt() throws Exception {
        KGCommonApplication.setHasBasicPermission(true); // the launcher's step, which sets up the app's sides
        String path = "/sdcard/kgmusic/one.mp3";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h1");
        song.setDisplayName("Singer - One");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        IKGMusicApi api = (IKGMusicApi) Robolectric.buildService(KGMusicApiService.class).create().get()
                .onBind(new Intent("com.zaltatro.android.third.api"));
        Bundle current = api.call("getCurrentSong", new Bundle());
        assertEquals(0, current.getInt("code"));
        assertTrue(current.getString("data"), current.getString("data").contains("\"name\":\"One\""));

        assertEquals(0, api.call("pauseMusic", new Bundle()).getInt("code"));
        assertTrue(PlaybackServiceUtil.isPaused());
    }

    /** The verify call asks the voice helper's sign-in: an app it doesn't hold is refused, a held one then hears the play state. */
    @Test
    public void aVerifiedAppHearsThePlayStateAndAnUnknownOneIsRefused() throws Exception {
        server.StubServer.start();
        KGCommonApplication.setHasBasicPermission(true);
        IKGMusicApi api = (IKGMusicApi) Robolectric.buildService(KGMusicApiService.class).create().get()
                .onBind(new Intent("com.zaltatro.android.third.api"));
        Bundle[] heard = new Bundle[2];
        IApiCallback verified = new IApiCallback() {
            @Override
            public void onResult(Bundle result) {
                heard[0] = result;
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
        KtvCallback events = new KtvCallback() {
            @Override
            public void onEvent(String event, Bundle params) {
                heard[1] = params;
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
        java.util.List<String> playState = java.util.Collections.singletonList("API_EVENT_PLAY_STATE_CHANGED");
        for (String app : new String[] {"999", "10086"}) {
            Bundle params = new Bundle();
            params.putString("appid", app);
            params.putString("ver", "1");
            params.putLong("timestamp", 1700000000L);
            params.putString("sign", "signed");
            heard[0] = null;
            api.callAsync("verify", params, verified);
            for (int i = 0; i < 200 && heard[0] == null; i++) {
                Thread.sleep(25);
            }
            assertEquals("999".equals(app) ? -1 : 0, heard[0].getInt("code"));
            assertEquals("999".equals(app), api.registerEventListener(playState, events) != null);
        }
        String path = "/sdcard/kgmusic/two.mp3";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h2");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, heard[1].getInt("playState"));
        assertEquals(3, api.call("getCurrentPlayState", new Bundle()).getInt("data"));
    }
}
