package com.zaltatro.android.app.personalfm.middlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

/** The personal radio's home screen shortcut starts the main screen on the radio's page; on Wi-Fi it loads songs under its spinner and plays them as they come, its controls on the screen: like keeps the song, next and dislike move on, and the back key leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MiddlePageFragmentTest {

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @SuppressWarnings("unchecked")
    public void theShortcutOpensThePersonalRadioPage() throws Exception {
        StubServer server = StubServer.start();
        // a slow network: the radio's songs come only when the test lets them
        java.lang.reflect.Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        StubServer.Handler fmSongs = ((java.util.Map<String, StubServer.Handler>) handlers.get(server)).get("/v1/personal_fm/songs");
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        server.handle("/v1/personal_fm/songs", request -> {
            slow.await(20, java.util.concurrent.TimeUnit.SECONDS);
            return fmSongs.handle(request);
        });
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180000, 0));
        PersonalFMManager.getInstance().clearSongs();
        PersonalFMManager.getInstance().getSongQueue().setLastHash(null);
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the support side up, as the support process starts it, so that the main screen's start reaches its intent
        SupportServer support = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("toPersonFm", true);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, shortcut).setup();
        // the screen's start reads its intent once its first face is shown, from its work looper
        for (int i = 0; i < 250 && !(main.get().getDelegate().getTopFragment() instanceof MiddlePageFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        AbsFrameworkFragment page = main.get().getDelegate().getTopFragment();
        assertTrue(String.valueOf(page), page instanceof MiddlePageFragment);
        assertNotNull(page.getView());
        // the songs' request on Wi-Fi turns the play button's loading spinner
        MiddlePageFragment radio = (MiddlePageFragment) page;
        for (int i = 0; i < 100 && radio.rotateAnimator == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(radio.rotateDrawable);
        // a load past 3 s shows its hint over the page; play, like, next and dislike stay on the 1280 px screen
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        for (int id : new int[] {R.id.hx1, R.id.hx0, R.id.hx4, R.id.hwz}) {
            int[] at = new int[2];
            radio.getView().findViewById(id).getLocationOnScreen(at);
            assertTrue(at[1] + " ", at[1] + radio.getView().findViewById(id).getHeight() <= main.get().getWindow().getDecorView().getHeight());
        }
        slow.countDown();
        server.handle("/v1/personal_fm/songs", fmSongs);
        // the shortcut's auto-play waits for the songs: the first plays, the player's queue holding the radio's songs
        KGSong[] songs = awaitSongs();
        awaitPlaying(songs[0]);
        assertEquals(songs.length, PlaybackServiceUtil.getQueueSize());
        // the songs' coming ends the loading: play then pauses the song in play, and plays it again
        for (boolean playing : new boolean[] {false, true}) {
            radio.getView().findViewById(R.id.hx1).performClick();
            for (int i = 0; i < 250 && PlaybackServiceUtil.isPlaying() != playing; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(playing, PlaybackServiceUtil.isPlaying());
        }
        // like marks the song in play a favourite
        radio.getView().findViewById(R.id.hx0).performClick();
        assertTrue(com.zaltatro.common.utils.FavoriteManager.isFavorite(songs[0].toKGMusic()));
        radio.getView().findViewById(R.id.hx4).performClick();
        awaitPlaying(songs[1]);
        // a dislike of the last song brings new songs after it, and the first of them plays
        radio.getView().findViewById(R.id.hwz).performClick();
        for (int i = 0; i < 250 && songs[1].getHashValue().equals(PlaybackServiceUtil.getCurrentHashvalue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(PersonalFMManager.getInstance().getSongQueue().getSongs()[0].getHashValue(), PlaybackServiceUtil.getCurrentHashvalue());
        assertTrue(!songs[1].getHashValue().equals(PlaybackServiceUtil.getCurrentHashvalue()));
        // its mode tabs are white, as the page sets them, on the page's dark colour
        android.widget.TextView mode = (android.widget.TextView) ((android.view.ViewGroup) radio.getView()
                .findViewById(com.zaltatro.android.child.R.id.hwd)).getChildAt(1);
        org.junit.Assert.assertEquals(android.graphics.Color.WHITE, mode.getCurrentTextColor());
        com.zaltatro.android.app.Readable.assertReadable(mode);
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(!(main.get().getDelegate().getTopFragment() instanceof MiddlePageFragment));
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }

    private static KGSong[] awaitSongs() throws InterruptedException {
        for (int i = 0; i < 250 && PersonalFMManager.getInstance().getCurrentSong() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return PersonalFMManager.getInstance().getSongQueue().getSongs();
    }

    private static void awaitPlaying(KGSong song) throws InterruptedException {
        for (int i = 0; i < 250 && !song.getHashValue().equals(PlaybackServiceUtil.getCurrentHashvalue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(song.getHashValue(), PlaybackServiceUtil.getCurrentHashvalue());
    }
}
