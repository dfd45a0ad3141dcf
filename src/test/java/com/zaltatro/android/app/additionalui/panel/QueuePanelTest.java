/*
 * Starts the main screen, sets up a playback manager in this process and queues two songs. It then
 * sends the download-finished broadcast and checks the queue panel's count and list. The finally
 * block destroys the screen before stopping the playback manager and the connector, which would
 * otherwise carry over into later tests.
 */
package com.zaltatro.android.app.additionalui.panel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.broadcast.BroadcastHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/** The main screen's queue panel shows the play queue again when a download finishes. */
@RunWith(RobolectricTestRunner.class)
public class QueuePanelTest {

    /**
     * Builds a queue song whose file path is registered with Robolectric's media player, three
     * minutes long with no preparation delay; the name "one" gives the path
     * /sdcard/kgmusic/one.mp3 and the display name "Singer - one".
     */
    private static KGSong song(String hash, String name) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue(hash);
        song.setDisplayName("Singer - " + name);
        song.setFilePath(path);
        return song;
    }

    @Test
    public void queuePanelListsTheQueueAfterADownloadFinishes() throws Exception {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        // The start ends once a process: another test's main screen may have ended it already.
        java.lang.reflect.Field finished = com.zaltatro.android.app.boot.core.PlayingBarViewFactory.class.getDeclaredField("bootFinished");
        finished.setAccessible(true);
        finished.set(com.zaltatro.android.app.boot.core.PlayingBarViewFactory.getInstance(), false);
        StubServer.start();
        ActivityController<MediaActivity> screen = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();

        PlaybackManager manager = PlaybackManager.getInstance();
        try {
            manager.init();
            // Playback runs in this process: the manager is initialised and registered with the
            // locator, and the connector is started, before any song is queued.
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song("q1", "one"), song("q2", "two")},
                    0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            // After the download-finished broadcast the panel must list the queue, so with two
            // songs queued it shows "(2)" and an adapter of two rows.
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH"));
            ShadowLooper.idleMainLooper();

            TextView count = screen.get().findViewById(R.id.queue_count);
            assertEquals("(2)", count.getText().toString());
            ListView list = screen.get().findViewById(R.id.queue_list);
            assertEquals(2, list.getAdapter().getCount());
        } finally {
            // The screen is destroyed first, then the manager and connector are stopped, so no
            // playback is left running for the next test.
            screen.pause().stop().destroy();
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
