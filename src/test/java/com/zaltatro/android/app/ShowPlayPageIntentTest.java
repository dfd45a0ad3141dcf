/*
 * Starts the main screen through the splash, plays one local song, then sends the show_playpage
 * intent to the running screen and checks the player page that opens. The playback manager, remote
 * connector and child mode manager are process-wide, so the after-method stops and releases them
 * once the screen is destroyed.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/** The main screen's show_playpage intent (sent by the user page's opus card and the lock screen) opens the player page. */
@RunWith(RobolectricTestRunner.class)
public class ShowPlayPageIntentTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeAndStop() {
        // The screen goes down first, then the playback manager and remote connector, then the
        // child mode state, so the next test starts with none of them running.
        main.pause().stop().destroy();
        PlaybackManager.getInstance().stop();
        RemoteConnector.getInstance().stop();
        ChildModeManager.getInstance().release();
    }

    @Test
    public void theShowPlayPageIntentOpensTheKidsPlayerPageOnThePlayingSong() throws Exception {
        StubServer.start();
        // Child mode state is held by a singleton; releasing it first keeps an earlier test's
        // state out of this start.
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = AppStart.throughTheSplash();
        String path = "/sdcard/kgmusic/Little Star.mp3";
        // Robolectric's media player plays a path only after media info is registered for it: here
        // 180000 ms, three minutes, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong();
        song.setHashValue("p1");
        song.setTrackName("Little Star");
        song.setSingerName("Kids Choir");
        song.setDisplayName("Kids Choir - Little Star");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(main.get(), new KGSong[]{song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        // Twenty rounds of draining the main looper with a 10 ms pause, about 200 ms in all, give
        // the playback started by playAll time to settle before the intent arrives.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // The intent goes to the screen that is already running, and its lvId of 7 has to reach
        // the opened page's arguments.
        main.newIntent(new Intent("com.zaltatro.android.show_playpage").putExtra("lvId", 7L));
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(ActivityLauncher.getCurrentFragment()), ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
        ChildPlayerPageFragment page = (ChildPlayerPageFragment) ActivityLauncher.getCurrentFragment();
        assertEquals(7L, page.getArguments().getLong("lvId"));
        assertEquals("Little Star", ((TextView) page.getView().findViewById(R.id.f29)).getText().toString());
        // The song must still be playing after the page opens.
        assertTrue(PlaybackServiceUtil.isPlaying());
    }
}
