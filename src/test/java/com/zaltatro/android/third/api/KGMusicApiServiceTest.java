/*
 * Drives KGMusicApiService as another app would, by building the service and casting what onBind
 * returns to IKGMusicApi. The first test plays a song that has ShadowMediaPlayer media info
 * through PlaybackServiceUtil.playAll, then reads getCurrentSong and calls pauseMusic. The second
 * plays songs through a web page's superCall(127) and through a push intent, and checks the names
 * getCurrentSong reports for each. The third calls verify asynchronously for two app ids,
 * registers a play-state listener, then plays a song and checks the state the listener heard.
 * stopSides stops PlaybackManager and RemoteConnector after each test.
 */
package com.zaltatro.android.third.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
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
import org.robolectric.android.controller.ActivityController;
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
        // For this data source ShadowMediaPlayer reports a 180000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h1");
        song.setDisplayName("Singer - One");
        song.setFilePath(path);
        // Plays index 0 of a one-song array; the looper idle that follows lets playback start
        // before the service is bound.
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        IKGMusicApi api = (IKGMusicApi) Robolectric.buildService(KGMusicApiService.class).create().get()
                .onBind(new Intent("com.zaltatro.android.third.api"));
        Bundle current = api.call("getCurrentSong", new Bundle());
        assertEquals(0, current.getInt("code"));
        // A code of 0 marks success. data is a JSON string; with the display name "Singer - One"
        // its name field must read One.
        assertTrue(current.getString("data"), current.getString("data").contains("\"name\":\"One\""));

        assertEquals(0, api.call("pauseMusic", new Bundle()).getInt("code"));
        assertTrue(PlaybackServiceUtil.isPaused());
    }

    /** A song a web page plays by command 127 (its song and singer names) is named, as a pushed song (its display name) is. */
    @Test
    public void aBoundAppReadsTheNameOfASongFromAWebPageOrAPush() throws Exception {
        // Every data source gets a 98000 ms duration, which matches the 98 s duration in the
        // command's JSON.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98000, 0));
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        try {
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "儿歌", "http://127.0.0.1/kids/index.html");
            shadowOf(Looper.getMainLooper()).idle();
            AbsBaseFlexoWebFragment.JavaWebExternal web = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(
                    ((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView()).getJavascriptInterface("external");
            // The JSON holds one song; its filename "Kids Choir - Rain Song" is expected to come
            // back as the song name Rain Song and the singer name Kids Choir.
            web.superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Rain Song\",\"hash\":\"0F1E2D3C4B5A69788796A5B4C3D2E1F0\",\"duration\":98}]}");
            // Waits up to 500 rounds of 20 ms, about 10 s, for playback to start.
            for (int i = 0; i < 500 && !PlaybackServiceUtil.isPlaying(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            IKGMusicApi api = (IKGMusicApi) Robolectric.buildService(KGMusicApiService.class).create().get()
                    .onBind(new Intent("com.zaltatro.android.third.api"));
            String data = api.call("getCurrentSong", new Bundle()).getString("data");
            assertTrue(data, data.contains("\"name\":\"Rain Song\"") && data.contains("\"name\":\"Kids Choir\""));

            // The push payload's button names a song by hash, filename and singer_name; after it
            // is opened, getCurrentSong must report Song and Singer.
            main.newIntent(new Intent("com.zaltatro.android.child.action.push.open").putExtra("params", "{\"tag\":\"special\","
                    + "\"msgid\":7,\"message\":{\"jumptype\":19,\"title\":\"News\",\"button\":{\"hash\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\","
                    + "\"filename\":\"Song\",\"singer_name\":\"Singer\"}}}"));
            shadowOf(Looper.getMainLooper()).idle();
            data = api.call("getCurrentSong", new Bundle()).getString("data");
            assertTrue(data, data.contains("\"name\":\"Song\"") && data.contains("\"name\":\"Singer\""));
        } finally {
            // Closed in finally, so a failed assertion still closes the activity.
            AppStart.close(main);
        }
    }

    /** The verify call asks the voice helper's sign-in: an app it doesn't hold is refused, a held one then hears the play state. */
    @Test
    public void aVerifiedAppHearsThePlayStateAndAnUnknownOneIsRefused() throws Exception {
        server.StubServer.start();
        KGCommonApplication.setHasBasicPermission(true);
        IKGMusicApi api = (IKGMusicApi) Robolectric.buildService(KGMusicApiService.class).create().get()
                .onBind(new Intent("com.zaltatro.android.third.api"));
        // heard[0] holds the latest verify result and heard[1] the latest event parameters; both
        // callbacks return a null binder.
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
        // For 999 the verify code must be -1 and registerEventListener must return non-null; for
        // 10086 the code must be 0 and the call must return null.
        for (String app : new String[] {"999", "10086"}) {
            Bundle params = new Bundle();
            params.putString("appid", app);
            params.putString("ver", "1");
            params.putLong("timestamp", 1700000000L);
            params.putString("sign", "signed");
            // Reset before each call, so the wait loop sees only this call's result.
            heard[0] = null;
            api.callAsync("verify", params, verified);
            // Waits up to 200 rounds of 25 ms, 5 s, without idling the looper, and fails with a
            // null result if nothing arrives.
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
        // Once the song plays, the listener must have heard playState 3, and getCurrentPlayState
        // must report the same value.
        assertEquals(3, heard[1].getInt("playState"));
        assertEquals(3, api.call("getCurrentPlayState", new Bundle()).getInt("data"));
    }
}
