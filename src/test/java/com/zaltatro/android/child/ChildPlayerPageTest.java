package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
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

import org.junit.After;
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

/** The kids player page that the main screen's playing bar opens: the playing song, and its buttons drive the playback. */
@RunWith(RobolectricTestRunner.class)
public class ChildPlayerPageTest {

    private final PlaybackManager playback = PlaybackManager.getInstance();
    private ActivityController<MediaActivity> main;

    private static KGSong song(String name) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong();
        song.setHashValue(name);
        song.setDisplayName("Kids Choir - " + name);
        song.setFilePath(path);
        return song;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Starts the app with the songs playing and taps the main screen's playing bar: the page it opens. */
    private ChildPlayerPageFragment tapThePlayingBarWhilePlaying(KGSong... songs) throws InterruptedException {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        playback.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        PlaybackServiceUtil.playAll(main.get(), songs, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        settle();
        main.get().getNavigationDimens().getBarView().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
        return (ChildPlayerPageFragment) ActivityLauncher.getCurrentFragment();
    }

    @After
    public void closeAndStop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        playback.stop();
        RemoteConnector.getInstance().stop();
        ChildModeManager.getInstance().release();
    }

    /** With a song playing, a tap on the main screen's playing bar opens the kids player page on that song. */
    @Test
    public void playingBarOpensTheKidsPlayerPageOnThePlayingSong() throws Exception {
        KGSong song = song("Little Star");
        song.setHashValue("p1");
        song.setTrackName("Little Star");
        song.setSingerName("Kids Choir");
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song);
        assertEquals("Little Star", ((TextView) page.getView().findViewById(R.id.f29)).getText().toString());
        assertEquals("Kids Choir", ((TextView) page.getView().findViewById(R.id.f2_)).getText().toString());
    }

    /** On the kids player page, play/pause, next and previous drive the playback, and the mode button opens the play-mode choice. */
    @Test
    public void theKidsPlayerPageButtonsDriveThePlayback() throws Exception {
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song("Star"), song("Tigers"));

        assertTrue(PlaybackServiceUtil.isPlaying());
        page.getView().findViewById(R.id.cqf).performClick();
        settle();
        assertFalse(PlaybackServiceUtil.isPlaying());
        page.getView().findViewById(R.id.cqe).performClick();
        settle();
        assertEquals(1, PlaybackServiceUtil.getPlayPos());
        page.getView().findViewById(R.id.cqd).performClick();
        settle();
        assertEquals(0, PlaybackServiceUtil.getPlayPos());
        page.getView().findViewById(R.id.jx9).performClick();
        assertTrue(page.moreDialog.isShowing());
    }
}
