/*
 * Plays one local song through the real playback manager and remote connector, so that its lyric
 * is fetched from the StubServer. One test checks the lyric lines and the broadcasts that mark the
 * start and the success of the lyric load. The other long-presses the lyric view, opens the share
 * page from the intent this starts, and then follows its share button to the system chooser. Both
 * tests share one setup helper, which waits until the player page's slide lyric is ready. tearDown
 * puts back the singletons and the permission flag that the helper changes.
 */
package com.zaltatro.android.app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.sharelyric.ShareLyricActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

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

/**
 * The song that starts gets its lyric from the lyric server: the player page's slide lyric shows it, and the pages are
 * told; a long press on the lyric opens the lyric share page, whose card shows the song's lyric lines.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLyricTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackManager manager = PlaybackManager.getInstance();
    /**
     * Read when the test instance is built, before the helper sets the permission, so tearDown can
     * put the earlier value back.
     */
    private final boolean hadPermission = KGCommonApplication.hasBasicPermission();
    private ActivityController<DelegateActivity> host;

    /**
     * Looks through every broadcast the application has sent and reports whether any of them has
     * the given action.
     */
    private static boolean told(Application app, String action) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a down event, then runs the main looper for longer than the long-press and tap
     * timeouts together, with 100 ms more, so the view's long-press callback fires before the up
     * event arrives.
     */
    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100,
                java.util.concurrent.TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Opens the player page and plays the stand-in server's "Little Star" until the page's slide lyric is ready. */
    private PlayerFragment playLittleStar() throws Exception {
        StubServer.start();
        String path = "/sdcard/kgmusic/star.mp3";
        // Gives ShadowMediaPlayer a 180000 ms duration for this path, so the player can prepare
        // the file without reading it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("ABC");
        song.setDisplayName("Kids Choir - Little Star");
        song.setSongName("Little Star");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        host = Robolectric.buildActivity(DelegateActivity.class).setup();
        // The basic permissions granted, the start sets up the support side with its lyric operator.
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        // The flag is set after the permissions are granted and before the player page starts.
        KGCommonApplication.setHasBasicPermission(true);
        ActivityLauncher.startFragment(PlayerFragment.class, null);
        // Runs the pending fragment transaction at once, so the lookup by tag below finds the
        // page.
        host.get().getSupportFragmentManager().executePendingTransactions();
        PlayerFragment page = (PlayerFragment) host.get().getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());
        manager.init();
        // Registers the manager under the key the connector uses to find it. Both connector ends
        // are started before playAll sends the play request.
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        // Polls for up to 1500 rounds of 20 ms, about 30 s, and runs the main looper each round
        // until the slide lyric is ready. The loop does not fail on a timeout; the test's asserts
        // catch that case.
        for (int i = 0; i < 1500 && !page.getPageController().getCenterLayout().isSlideLyricReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return page;
    }

    @After
    public void tearDown() {
        // host is null when a test failed before the helper built the activity.
        if (host != null) {
            host.pause().stop().destroy();
        }
        // The lyric, the permission flag, the manager and the connector are all singletons, so
        // each one is reset here so that it does not leak into later tests.
        LyricManager.getInstance().resetLyric();
        KGCommonApplication.setHasBasicPermission(hadPermission);
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void theLyricOfTheSongThatStartsShowsOnThePlayerPage() throws Exception {
        playLittleStar();
        assertArrayEquals(new String[] {"twinkle twinkle", "little star"}, LyricManager.getInstance().getLyricData().getLines());
        assertTrue(told(app, "com.zaltatro.android.music.lyrstartload"));
        assertTrue(told(app, "com.zaltatro.android.music.lyrloadsuccess"));
    }

    @Test
    public void aLongPressOnTheLyricSharesItsLinesAsACard() throws Exception {
        // The app's folders are resolved once per class load, so an earlier test's host may hold them: the card goes
        // to this host's files, as the app's own start would put it.
        // The file provider keeps the roots of the host it first served (an earlier test's): it reads this host's.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Keeps the static card path so that the finally block can put it back for later tests.
        String cardPath = KugouPaths.sharedLyricPortraitImage;
        KugouPaths.sharedLyricPortraitImage = new java.io.File(app.getExternalFilesDir(null),
                "kugou/.singerres/sharelyricportraitimage.jpg").getPath();
        try {
            PlayerFragment page = playLittleStar();

            // The long press goes to the lyric view inside the centre layout.
            longPress(page.getPageController().getCenterLayout().findViewById(R.id.coy));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(ShareLyricActivity.class.getName(), opened.getComponent().getClassName());

            // Builds the share page from the intent that was captured, so it gets the same extras
            // the app sent.
            ActivityController<ShareLyricActivity> share = Robolectric.buildActivity(ShareLyricActivity.class, opened).setup();
            ShadowLooper.idleMainLooper();
            LinearLayout lines = (LinearLayout) share.get().findViewById(R.id.c9b);
            // Reads the text of each child of the line container in order, one TextView for each
            // lyric line.
            String[] shown = new String[lines.getChildCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = ((TextView) lines.getChildAt(i)).getText().toString();
            }
            assertArrayEquals(new String[] {"twinkle twinkle", "little star"}, shown);

            // The page's share button hands the card, as a picture, to the system's share.
            share.get().findViewById(com.zaltatro.common.R.id.btn_share).performClick();
            ShadowLooper.idleMainLooper();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertNotNull(chooser);
            // The chooser intent carries the real share intent in EXTRA_INTENT.
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/*", sent.getType());
            // The share text puts the song name first and the singer second, the reverse of the
            // display name.
            assertEquals("Little Star - Kids Choir", sent.getStringExtra(Intent.EXTRA_TEXT));
            share.pause().stop().destroy();
        } finally {
            KugouPaths.sharedLyricPortraitImage = cardPath;
        }
    }
}
