/*
 * Checks, in Robolectric, that a favcursong=1 app link sent to the already running main screen
 * marks the playing song as a favourite. The test first registers the playback manager and starts
 * the remote connector, then plays one song. It asserts the song is not a favourite before the
 * link arrives and is one after it. The finally block closes the screen and playback whether or
 * not an assertion fails.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteHelper;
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
public class FavSongSchemeHelperTest {

    /** An app link with favcursong=1 adds the song that plays to the favourites. */
    @Test
    public void aLinkWithFavCurSongFavoursTheSongThatPlays() {
        // Resets the kids' mode manager singleton so that state left by an earlier test in the
        // process does not carry into this one.
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        PlaybackManager playback = PlaybackManager.getInstance();
        playback.init();
        // The manager is registered under this key before the connector starts, so its start can
        // find it.
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            String path = "/sdcard/kgmusic/Moon.mp3";
            // Robolectric's ShadowMediaPlayer needs media info for a data source before it can
            // play that path; here the duration is 60000 ms and the preparation delay is 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
            KGSong song = new KGSong();
            song.setHashValue("moonhash");
            song.setDisplayName("Kids Choir - Moon");
            song.setFilePath(path);
            // Mix id 4242 and hash "moonhash" are the same pair that both isFavorite checks query.
            song.setMixId(4242);
            PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            // This baseline shows that the link below, and not the playback, is what makes the
            // song a favourite.
            assertFalse(FavoriteHelper.isFavorite("moonhash", 4242));

            // newIntent delivers the link to the running activity's onNewIntent, instead of
            // starting a new screen.
            main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.fav?favcursong=1")));
            ShadowLooper.idleMainLooper();
            assertTrue(FavoriteHelper.isFavorite("moonhash", 4242));
        } finally {
            main.pause().stop().destroy();
            playback.stop();
            RemoteConnector.getInstance().stop();
            ChildModeManager.getInstance().release();
        }
    }
}
