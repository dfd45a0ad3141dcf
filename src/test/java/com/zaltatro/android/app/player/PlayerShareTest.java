/*
 * These tests check the player page's share feature under Robolectric. Three of them use
 * `openFromTheStart`, which runs the app's main screen against its server, starts a song through
 * the web page's `external` bridge and opens the player page. The fourth builds its own
 * `DelegateActivity` host and starts playback directly through `PlaybackServiceUtil`. Dialogs are
 * read back with `ShadowDialog.getLatestDialog`, and the started share intent with the
 * application's shadow. The two recursive finders search a dialog's view tree for its cancel text
 * and its channel list.
 */
package com.zaltatro.android.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.player.manager.Initiator;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player page's share buttons (the title row's, on a small screen too, and the top bar's) hand the song in play to the share; its panel's cancel line shows and closes it; its lyric and title lie light on its picture. */
@RunWith(RobolectricTestRunner.class)
public class PlayerShareTest {

    /**
     * Set only by `openFromTheStart`; the direct-playback test leaves it null and tears down its
     * own host instead.
     */
    private ActivityController<MediaActivity> main;

    /**
     * Closes the main screen only when a test opened it, so a test that never built one does not
     * fail here.
     */
    @After
    public void closeTheMainScreen() {
        if (main != null) {
            AppStart.close(main);
        }
    }

    /** From the launcher to the main screen, a web page plays a song (command 127) and opens the player page (789). */
    private PlayerFragment openFromTheStart() throws Exception {
        // Every data source gets a 125000 ms duration with no preparation delay, matching the 125
        // s duration in the song JSON below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        main = AppStart.withTheServer();
        // The main container's current fragment is the parent the web page is started from.
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        // Idling runs the pending fragment transaction, so `getCurrentFragment` now returns the
        // web fragment.
        ShadowLooper.idleMainLooper();
        // The web view's shadow hands back the JavaScript object registered under `external`,
        // through which the page's commands are sent.
        AbsBaseFlexoWebFragment.JavaWebExternal web = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(
                ((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView()).getJavascriptInterface("external");
        web.superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Little Star\",\"hash\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\",\"duration\":125}]}");
        // Polls up to 1500 times with 20 ms sleeps, about 30 s, until the playback service reports
        // a current song; it ends quietly on timeout.
        for (int i = 0; i < 1500 && PlaybackServiceUtil.getCurKGMusicWrapper() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The player page is opened only after a song is current, so it opens on that song.
        web.superCall(789, "");
        ShadowLooper.idleMainLooper();
        // The cast holds only if the command placed a `PlayerFragment` on top.
        return (PlayerFragment) ActivityLauncher.getCurrentFragment();
    }

    /** The song's share panel shows (its lyric poster among its cards). */
    private static void assertTheSharePanelShows() {
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // One check covers three cases: there is no dialog, it was shown and closed, or it is some
        // other dialog without this view.
        assertTrue(panel != null && panel.isShowing() && panel.findViewById(R.id.fae) != null);
        // Dismissing it leaves the page uncovered for the steps that follow.
        panel.dismiss();
    }

    /** On a 320x470 screen the title row's 分享 lies on the screen and opens the share; the back key leaves the page. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onASmallScreenTheTitlesShareLiesOnTheScreenAndShares() throws Exception {
        PlayerFragment page = openFromTheStart();
        // The title row's share button.
        View share = page.getView().findViewById(R.id.cs4);
        int[] at = new int[2];
        share.getLocationInWindow(at);
        // Its right edge must fall inside the page: on a 320 px page, a 60 px button at x 250 ends
        // at 310 and passes, while one at x 280 ends at 340 and fails. The message prints both
        // numbers.
        assertTrue(at[0] + " + " + share.getWidth(), share.getWidth() > 0 && at[0] + share.getWidth() <= page.getView().getWidth());
        share.performClick();
        ShadowLooper.idleMainLooper();
        assertTheSharePanelShows();
        AppStart.pressBack(main.get());
        // Back returns to the web fragment that opened the page.
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }

    /** The lyric and the title's words lie light on the page's picture: the player's default one, as the song has none. */
    @Test
    public void theLyricLiesOnThePlayersDefaultPicture() throws Exception {
        PlayerFragment page = openFromTheStart();
        // The picture container's first child must be an `ImageView` holding a `BitmapDrawable`,
        // or the casts below throw.
        android.view.ViewGroup picture = (android.view.ViewGroup) page.getPageController().getCenterLayout().findViewById(R.id.cmx);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) picture.getChildAt(0)).getDrawable()).getBitmap());
        // OR-ing in `0xFF000000` ignores the text colour's alpha, so `0x80FFFFFF` passes as white
        // while `0xFF333333` fails.
        assertEquals(0xFFFFFFFF, ((android.widget.TextView) page.getView().findViewById(R.id.cnc)).getCurrentTextColor() | 0xFF000000);
    }

    /** The top bar's 分享 opens the share as the title row's does. */
    @Test
    public void theTopBarsShareShares() throws Exception {
        PlayerFragment page = openFromTheStart();
        // The top bar's share button.
        page.getView().findViewById(R.id.cq0).performClick();
        ShadowLooper.idleMainLooper();
        assertTheSharePanelShows();
    }

    /**
     * Runs without the main screen or the web page: the song is built here and played from a local
     * file path.
     */
    @Test
    public void theShareButtonSharesTheSongInPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = "/sdcard/kgmusic/tigers.mp3";
        // The 72000 ms duration is registered for this exact path only, so the shadow player can
        // prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(72000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("share1");
        // The expected share text at the end is song name, then singer: "Two Tigers - Kids Choir",
        // not this display name.
        song.setDisplayName("Kids Choir - Two Tigers");
        song.setSongName("Two Tigers");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        // `setup` takes the host activity through create, start and resume, so fragments can
        // attach to it.
        ActivityController<DelegateActivity> host = Robolectric.buildActivity(DelegateActivity.class).setup();
        PlaybackManager manager = PlaybackManager.getInstance();
        // Whatever fails inside, the finally block tears down the host, the manager and the
        // connector started here.
        try {
            manager.init();
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            // A one-song array played from index 0.
            PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            ActivityLauncher.startFragment(PlayerFragment.class, null);
            // Runs the fragment transaction now, so the page can be found by its class-name tag.
            host.get().getSupportFragmentManager().executePendingTransactions();
            PlayerFragment page = (PlayerFragment) host.get().getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());

            page.getView().findViewById(R.id.cs4).performClick();
            ShadowLooper.idleMainLooper();
            // the song's share panel shows; its first channel hands the song on (the panel asks for the device's storage)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull(panel);
            // its cancel line, laid out on a 720 px wide screen, is as high as its text
            android.view.View decor = panel.getWindow().getDecorView();
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.AT_MOST));
            // Without this layout the cancel line's height stays 0 and the check below fails.
            decor.layout(0, 0, 720, decor.getMeasuredHeight());
            android.widget.TextView cancel = findCancel(decor);
            // A row of height 0, as an unlaid or collapsed one would have, fails against any
            // positive line height.
            assertTrue(cancel.getHeight() + " px", cancel.getHeight() >= cancel.getLineHeight());
            // the 音乐影集 card shows its picture (the player's background art, with no preview made yet)
            android.widget.ImageView album = (android.widget.ImageView) decor.findViewById(R.id.f6c);
            // Waits up to 200 × 25 ms, about 5 s, for the card's picture to load.
            for (int i = 0; i < 200 && album.getDrawable() == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(album.getDrawable());
            // A `RecyclerView` creates its children only after measure and layout. `measure(0, 0)`
            // passes unspecified specs, and the 1000×300 layout makes child 0 exist.
            android.support.v7.widget.RecyclerView channels = findChannels(panel.getWindow().getDecorView());
            channels.measure(0, 0);
            channels.layout(0, 0, 1000, 300);
            channels.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            // The click starts a chooser; the song's own share intent is carried in its
            // `EXTRA_INTENT`.
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertNotNull(chooser);
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Two Tigers - Kids Choir", shared.getStringExtra(Intent.EXTRA_TEXT));
            // opened again, its cancel closes it
            page.getView().findViewById(R.id.cs4).performClick();
            ShadowLooper.idleMainLooper();
            // Reassigned so the checks act on the newly shown panel, not the dismissed one.
            panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(panel.isShowing());
            findCancel(panel.getWindow().getDecorView()).performClick();
            // Checked right after the click with no looper idle, so the cancel must close the
            // panel at once.
            assertTrue(!panel.isShowing());
        } finally {
            // The host is taken back down through pause, stop and destroy in lifecycle order.
            host.pause().stop().destroy();
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }

    /**
     * A depth-first search returning the first `TextView` whose text is exactly `取消`, compared
     * with `contentEquals` so styled text matches too. It returns null if none is found.
     */
    static android.widget.TextView findCancel(android.view.View view) {
        if (view instanceof android.widget.TextView && "取消".contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        // The `instanceof` test sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = findCancel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A depth-first search returning the first `RecyclerView` met, the view itself included, or
     * null if the tree has none.
     */
    static android.support.v7.widget.RecyclerView findChannels(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findChannels(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
