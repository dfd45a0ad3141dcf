/*
 * Switches the desk lyric on through the widget's lyric button before any playback starts, then
 * plays one song and checks the window manager: exactly one TextView, showing the song's display
 * name. The desk lyric setting and the basic permission flag are shared state, so finally restores
 * both and stops playback and the connector.
 */
package com.zaltatro.android.appwidget;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.permission.PermissionHandler;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The widget's lyric button turns the desk lyric on; the playback service's song and state reach it through the widgets' operation that the start made. */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdaterTest {

    @Test
    public void theWidgetsLyricButtonShowsTheSongInPlayInTheDeskLyric() {
        Application app = RuntimeEnvironment.getApplication();
        String path = "/sdcard/kgmusic/desk.mp3";
        // Three minutes, 180000 ms, registered for the path so the shadow media player can prepare
        // the song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("d1");
        song.setDisplayName("Singer - Desk song");
        song.setFilePath(path);
        PlaybackManager manager = PlaybackManager.getInstance();
        // Read before anything changes it, so finally can put the flag back.
        boolean hadPermission = KGCommonApplication.hasBasicPermission();
        try {
            // The basic permissions granted, the start sets up the support side with its widgets.
            shadowOf(app).grantPermissions(PermissionHandler.permissions);
            KGCommonApplication.setHasBasicPermission(true);
            // Overlay permission is reported granted, which Android requires for a window drawn
            // over other apps.
            ShadowSettings.setCanDrawOverlays(true);
            RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.cg);
            KugouAppWidgetProvider4.getInstance().bindButtons(app, views);
            // The bound views are applied into a throwaway FrameLayout only to get a clickable
            // button; the click must turn the desk lyric setting on.
            views.apply(app, new FrameLayout(app)).findViewById(R.id.eg).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(PlayerConfig.getInstance().isDeskLyricOn());
            manager.init();
            // Same key and the same start order of the connector as in PlayerWidgetSongTest.
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();

            List<String> shown = new ArrayList<>();
            // Only TextViews among the window manager's views are collected; exactly one is
            // expected, holding the display name.
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                if (view instanceof TextView) {
                    shown.add(((TextView) view).getText().toString());
                }
            }
            assertEquals(1, shown.size());
            assertEquals("Singer - Desk song", shown.get(0));
        } finally {
            // Reset whatever the outcome, since PlayerConfig is a shared instance that later tests
            // read.
            PlayerConfig.getInstance().setDeskLyricOn(false);
            KGCommonApplication.setHasBasicPermission(hadPermission);
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
