/*
 * Starts the main screen with the playback manager running in this process and plays one local
 * song. It checks that the playing bar stays hidden on the main tabs, and that a click on the
 * bottom tab view's avatar widget opens the kids player page. Playback, connector and child mode
 * state are process-wide, so the finally block stops and releases them after the screen is
 * destroyed.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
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
public class PlayRingTest {

    /** On the main tabs the playing bar is hidden; a tap on the bottom bar's play ring (the play circle) opens the player page. */
    @Test
    public void aTapOnThePlayRingOpensTheKidsPlayerPage() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        // The task global is cleared and the permission list granted before the screen is built,
        // so its startup already sees both.
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        PlaybackManager playback = PlaybackManager.getInstance();
        playback.init();
        // The manager is initialised and registered, and the connector is started with 1 and then
        // 0, all before the screen is built, so playback is in place when the screen starts.
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            String path = "/sdcard/kgmusic/Little Star.mp3";
            // Robolectric's media player needs info registered for a path before it can play it;
            // this song lasts 180000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            KGSong song = new KGSong();
            song.setHashValue("p1");
            song.setDisplayName("Kids Choir - Little Star");
            song.setFilePath(path);
            PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            // A song is playing at this point, so the bar is shown to stay hidden on the main tabs
            // even during playback.
            assertFalse(main.get().getNavigationDimens().getBarView().isShown());

            ((BottomTabView) main.get().getBottomTabView()).getAvatarWidget().performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(ActivityLauncher.getCurrentFragment()), ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
        } finally {
            main.pause().stop().destroy();
            playback.stop();
            RemoteConnector.getInstance().stop();
            ChildModeManager.getInstance().release();
        }
    }
}
