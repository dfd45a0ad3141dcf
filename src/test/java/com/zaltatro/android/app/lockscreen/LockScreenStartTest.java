package com.zaltatro.android.app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.appwidget.KugouAppWidgetProvider4;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** The lock screen: its full-screen prompt while a song plays with the main screen in the background, and its player. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackManager playback = PlaybackManager.getInstance();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ActivityController<MediaActivity> main;

    @Before
    public void stopAnEarlierPlayback() {
        PlaybackManager.getInstance().stop(); // one an earlier test left: its receivers go, this test's start registers them once
    }

    @After
    public void stopAll() {
        app.getSharedPreferences("kg_settings", 0).edit().remove("lockScreenOn").commit();
        if (main != null) {
            main.destroy();
        }
        playback.stop();
        RemoteConnector.getInstance().stop();
        ChildModeManager.getInstance().release();
    }

    /** Starts the app, plays Kids Choir's "Little Star" and puts the main screen in the background. */
    private void playLittleStarInTheBackground() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        playback.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        String path = "/sdcard/kgmusic/Little Star.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong();
        song.setHashValue("lock1");
        song.setDisplayName("Kids Choir - Little Star");
        song.setTrackName("Little Star");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        ShadowLooper.idleMainLooper();
        main.pause().stop();
    }

    /** With the lock screen setting as a new install has it (on), the screen going off while a song plays brings up the lock screen's full-screen prompt. */
    @Test
    public void theScreenGoingOffWhileASongPlaysStartsTheLockScreen() throws Exception {
        playLittleStarInTheBackground();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Notification prompt = shadowOf(notifications).getNotification(2000);
        assertNotNull(prompt);
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(prompt.fullScreenIntent).getSavedIntent().getComponent().getClassName());

        notifications.cancelAll();
        PlaybackServiceUtil.pause();
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(2000));
    }

    /** A song (a list's KGSong) playing and the main screen in the background, the lock screen call posts a full-screen prompt that opens the lock screen player on that song. */
    @Test
    public void theLockScreenCallOpensTheLockScreenPlayerThroughItsPrompt() {
        playLittleStarInTheBackground();

        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.LOCKSCREEN"));
        ShadowLooper.idleMainLooper();
        Notification prompt = shadowOf(notifications).getNotification(2000);
        assertNotNull(prompt);

        Intent open = shadowOf(prompt.fullScreenIntent).getSavedIntent();
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, open).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(lock.get().isFinishing());
        assertEquals("Little Star", ((TextView) lock.get().findViewById(R.id.c7n)).getText().toString());
        assertEquals("Kids Choir", ((TextView) lock.get().findViewById(R.id.c7a)).getText().toString());
        // The clock and date lie above the cover's ring, the song below it; the play, previous and next buttons show.
        assertTrue(lock.get().findViewById(R.id.c7c).getBottom() <= lock.get().findViewById(R.id.c7r).getTop());
        assertTrue(lock.get().findViewById(R.id.c7r).getBottom() <= lock.get().findViewById(R.id.c7n).getTop());
        for (int button : new int[] {R.id.c7p, R.id.c7l, R.id.c7i}) {
            assertTrue(lock.get().findViewById(button).isShown());
        }
        // the mode button steps the play mode (list loop, single, random), as the home-screen widget's does
        int before = PlaybackServiceUtil.getPlayModeValue();
        lock.get().findViewById(R.id.c7k).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before % 3 + 1, PlaybackServiceUtil.getPlayModeValue());
        assertEquals(PlaybackServiceUtil.getPlayMode().getTitle(), lock.get().findViewById(R.id.c7k).getContentDescription());
        new KugouAppWidgetProvider4().onReceive(app, new Intent(PlaybackManager.SWITCH_PLAYMODE)); // its button's intent, as the system hands it
        ShadowLooper.idleMainLooper();
        assertEquals((before + 1) % 3 + 1, PlaybackServiceUtil.getPlayModeValue());
        // the animation lies in the cover's ring; the lyric, shown on the next song, between the singer and the control row
        View ring = lock.get().findViewById(R.id.c7r);
        View animation = lock.get().findViewById(com.zaltatro.common.R.id.image_animation);
        assertEquals(ring.getTop() + ring.getBottom(), animation.getTop() + animation.getBottom());
        View lyric = lock.get().findViewById(R.id.c7h);
        lock.get().findViewById(R.id.c7i).performClick();
        for (int i = 0; i < 30 && !lyric.isShown(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(lock.get().findViewById(R.id.c7a).getBottom() <= lyric.getTop() && lyric.getBottom() <= lock.get().findViewById(R.id.j7).getTop());
        assertTrue(lock.get().getActionBar() == null || !lock.get().getActionBar().isShowing()); // no title bar over the lock screen
        lock.pause().stop().destroy();
    }
}
