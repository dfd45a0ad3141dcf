package com.zaltatro.android.app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenStartTest {

    /** With the lock screen on in the settings, the screen going off while a song plays brings up the lock screen's full-screen prompt. */
    @Test
    public void theScreenGoingOffWhileASongPlaysStartsTheLockScreen() throws Exception {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        PlaybackManager playback = PlaybackManager.getInstance();
        playback.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            ShadowLooper.idleMainLooper();
            app.getSharedPreferences("kg_settings", 0).edit().putBoolean("lockScreenOn", true).commit();
            String path = "/sdcard/kgmusic/Little Star.mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            KGSong song = new KGSong();
            song.setHashValue("lock1");
            song.setDisplayName("Kids Choir - Little Star");
            song.setFilePath(path);
            PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            main.pause().stop();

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
        } finally {
            app.getSharedPreferences("kg_settings", 0).edit().remove("lockScreenOn").commit();
            main.destroy();
            playback.stop();
            RemoteConnector.getInstance().stop();
            ChildModeManager.getInstance().release();
        }
    }
}
