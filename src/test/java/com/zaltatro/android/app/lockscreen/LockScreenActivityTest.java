package com.zaltatro.android.app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    /** A song (a list's KGSong) playing and the main screen in the background, the lock screen call posts a full-screen prompt that opens the lock screen player on that song. */
    @Test
    public void theLockScreenCallOpensTheLockScreenPlayerThroughItsPrompt() {
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        PlaybackManager playback = PlaybackManager.getInstance();
        playback.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        String path = "/sdcard/kgmusic/Little Star.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong();
        song.setHashValue("h1");
        song.setDisplayName("Kids Choir - Little Star");
        song.setTrackName("Little Star");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        ShadowLooper.idleMainLooper();
        main.pause().stop();

        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.LOCKSCREEN"));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) main.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification prompt = shadowOf(manager).getNotification(2000);
        assertNotNull(prompt);

        Intent open = shadowOf(prompt.fullScreenIntent).getSavedIntent();
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, open).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(lock.get().isFinishing());
        assertEquals("Little Star", ((TextView) lock.get().findViewById(R.id.c7n)).getText().toString());
        assertEquals("Kids Choir", ((TextView) lock.get().findViewById(R.id.c7a)).getText().toString());
        lock.pause().stop().destroy();
        main.destroy();
        playback.stop();
        RemoteConnector.getInstance().stop();
    }
}
