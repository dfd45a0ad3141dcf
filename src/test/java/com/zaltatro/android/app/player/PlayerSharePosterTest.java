/*
 * Drives the player share panel from end to end through the real playback service and the
 * StubServer. The first two tests start a song on the player page and wait for its slide lyric,
 * then open the share panel dialog. One taps the lyric poster and checks the lines passed to the
 * lyric card page. The other taps the music album entry for an online song, waits for the album
 * page, and follows its save button to the failure toast. The third test plays a song from a web
 * page's JavaScript command, opens the kids' player page, and reaches the lyric card from its
 * share panel. Each test restores the shared singletons in a finally block.
 */
package com.zaltatro.android.app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.lyrics_video.LyricsAlbumActivity;
import com.zaltatro.android.app.lyrics_video.LyricsVideoConfig;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.sharelyric.ShareLyricActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/** The player page's share panel holds the song's lyric poster: a tap opens the lyric card page on the song's lines. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSharePosterTest {

    @Test
    public void theSharePanelsPosterOpensTheLyricCard() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String path = "/sdcard/kgmusic/star.mp3";
        // Registers a 180000 ms duration for the path so ShadowMediaPlayer can prepare the local
        // file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("ABC");
        song.setDisplayName("Kids Choir - Little Star");
        song.setSongName("Little Star");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        ActivityController<DelegateActivity> host = Robolectric.buildActivity(DelegateActivity.class).setup();
        PlaybackManager manager = PlaybackManager.getInstance();
        // Read before the permission is set, so the finally block can restore it.
        boolean hadPermission = KGCommonApplication.hasBasicPermission();
        try {
            shadowOf(app).grantPermissions(PermissionHandler.permissions);
            KGCommonApplication.setHasBasicPermission(true);
            ActivityLauncher.startFragment(PlayerFragment.class, null);
            host.get().getSupportFragmentManager().executePendingTransactions();
            PlayerFragment page = (PlayerFragment) host.get().getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());
            manager.init();
            // The connector finds the manager under this key. Both connector ends must be running
            // before playAll.
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            // Up to 1500 rounds of 20 ms, about 30 s, running the main looper, until the slide
            // lyric is ready. The poster can show lines only once the lyric is there.
            for (int i = 0; i < 1500 && !page.getPageController().getCenterLayout().isSlideLyricReady(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }

            // The share button opens the panel as a dialog, which is then taken as the latest
            // dialog shown.
            page.getView().findViewById(R.id.cs4).performClick();
            ShadowLooper.idleMainLooper();
            Dialog panel = ShadowDialog.getLatestDialog();
            assertNotNull(panel);
            // The poster entry starts the lyric card page. Its lines travel in the "lyrics" string
            // array extra.
            panel.findViewById(R.id.fae).performClick();
            ShadowLooper.idleMainLooper();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(ShareLyricActivity.class.getName(), opened.getComponent().getClassName());
            assertArrayEquals(new String[] {"twinkle twinkle", "little star"}, opened.getStringArrayExtra("lyrics"));
        } finally {
            host.pause().stop().destroy();
            LyricManager.getInstance().resetLyric();
            KGCommonApplication.setHasBasicPermission(hadPermission);
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }

    @Test
    public void theSharePanelsMusicAlbumCachesTheOnlineSongAndOpensTheAlbum() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The song has a hash but no file path, so it is played as an online song.
        KGSong song = new KGSong("test");
        song.setHashValue("A1B2C3D4E5F60718293A4B5C6D7E8F90");
        song.setDisplayName("Kids Choir - Little Star");
        song.setSongName("Little Star");
        song.setSingerName("Kids Choir");
        ActivityController<DelegateActivity> host = Robolectric.buildActivity(DelegateActivity.class).setup();
        PlaybackManager manager = PlaybackManager.getInstance();
        boolean hadPermission = KGCommonApplication.hasBasicPermission();
        try {
            shadowOf(app).grantPermissions(PermissionHandler.permissions);
            // The storage permissions are needed on top of the basic ones so that the song can be
            // cached before the album opens.
            shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            KGCommonApplication.setHasBasicPermission(true);
            ActivityLauncher.startFragment(PlayerFragment.class, null);
            host.get().getSupportFragmentManager().executePendingTransactions();
            PlayerFragment page = (PlayerFragment) host.get().getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());
            manager.init();
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            for (int i = 0; i < 1500 && !page.getPageController().getCenterLayout().isSlideLyricReady(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }

            page.getView().findViewById(R.id.cs4).performClick();
            ShadowLooper.idleMainLooper();
            // The music album entry caches the song before it starts the album page, so the
            // started activity is polled for below and not read at once.
            ShadowDialog.getLatestDialog().findViewById(R.id.faa).performClick();
            Intent opened = null;
            // Up to 1500 rounds of 20 ms, running the main looper, until an activity has been
            // started.
            for (int i = 0; i < 1500 && opened == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(opened);
            assertEquals(LyricsAlbumActivity.class.getName(), opened.getComponent().getClassName());
            // The config passed to the album page names the shared song by the same hash.
            assertEquals(song.getHashValue(), ((LyricsVideoConfig) opened.getParcelableExtra("config")).getShareSong().hash);

            // its save: the host's codec encodes no surface's frames, so the export ends in the page's failure
            ActivityController<LyricsAlbumActivity> album = Robolectric.buildActivity(LyricsAlbumActivity.class, opened).setup();
            ShadowLooper.idleMainLooper();
            TextView save = (TextView) album.get().findViewById(R.id.emg);
            save.performClick();
            // The save button is polled until it is visible again, which happens once the export
            // has ended.
            for (int i = 0; i < 1500 && save.getVisibility() != View.VISIBLE; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // The failure toast is the latest toast, and the button's label is back to its idle
            // text.
            assertEquals("视频保存失败", ShadowToast.getTextOfLatestToast());
            assertEquals("保存", save.getText().toString());
            // Pressing back on the album page finishes it.
            AppStart.pressBack(album.get());
            assertTrue(album.get().isFinishing());
        } finally {
            host.pause().stop().destroy();
            LyricManager.getInstance().resetLyric();
            KGCommonApplication.setHasBasicPermission(hadPermission);
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }

    /** A song that the web page plays (command 127, its singer and name in its file name) has its lyric: the kids' player page's share panel makes its poster. */
    @Test
    public void aWebPlayedSongsPosterOpensTheLyricCard() throws Exception {
        StubServer.start();
        // Clears the child mode singleton so that the kids' state from an earlier test does not
        // carry over.
        ChildModeManager.getInstance().release();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        boolean hadPermission = KGCommonApplication.hasBasicPermission();
        KGCommonApplication.setHasBasicPermission(true);
        // The support server is created here because this test plays through the main screen and
        // not through a manually registered manager. It is stopped in the finally block.
        SupportServer support = (SupportServer) SupportServer.create(app);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            // The main screen's current fragment is used as the origin for opening the web page.
            AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
            NavigationUtils.startWebFragment(from, "儿歌", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Little Star\",\"hash\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\",\"duration\":125}]}");
            // Waits until the lyric data exists, up to 1500 rounds of 20 ms.
            for (int i = 0; i < 1500 && LyricManager.getInstance().getLyricData() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Clicking the navigation bar opens the kids' player page, which then becomes the
            // current fragment.
            main.get().getNavigationDimens().getBarView().performClick();
            ShadowLooper.idleMainLooper();
            ChildPlayerPageFragment page = (ChildPlayerPageFragment) ActivityLauncher.getCurrentFragment();
            page.getView().findViewById(R.id.f28).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.fae).performClick();
            ShadowLooper.idleMainLooper();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // Other activities may have been started before this one, so queued intents are
            // skipped until the lyric card's intent is reached.
            while (opened != null && !ShareLyricActivity.class.getName().equals(opened.getComponent().getClassName())) {
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(opened);
            assertArrayEquals(new String[] {"twinkle twinkle", "little star"}, opened.getStringArrayExtra("lyrics"));
            // the card's 写真 / 信纸 buttons are as tall as their style asks, so their labels show whole
            android.app.Activity card = Robolectric.buildActivity(ShareLyricActivity.class, opened).setup().get();
            // Each of the two buttons is laid out at least as tall as its minimum height.
            for (int id : new int[]{R.id.czd, R.id.c1l}) {
                android.widget.Button label = card.findViewById(id);
                assertTrue(label.getHeight() >= label.getMinimumHeight());
            }
            AppStart.pressBack(card);
            assertTrue(card.isFinishing());
        } finally {
            // Closes the main screen and stops the support server before the singletons are reset.
            AppStart.close(main);
            support.stop();
            LyricManager.getInstance().resetLyric();
            KGCommonApplication.setHasBasicPermission(hadPermission);
        }
    }
}
