package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatro.android.app.additionalui.menupanel.MenuPanel;
import com.zaltatro.android.app.additionalui.playingbar.BottomTabView;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.ChildSongPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import server.StubServer;

/**
 * The main screen's shell as the user meets it: the bottom tab bar, the title bar's search, the app links to a tab; the
 * play ring's menu panel, which a long press on the bottom tabs' ring opens over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Null until a test opens the main screen; close() tears down only a screen stored here, so
     * every test that builds one must assign it.
     */
    private ActivityController<MediaActivity> main;

    /**
     * Runs before each test: it releases the kids' mode manager, starts StubServer, clears the
     * task global and grants the permissions, all before any screen is built.
     */
    @Before
    public void start() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
    }

    /**
     * Pauses, stops and destroys the screen in lifecycle order, then releases the kids' mode
     * manager again so the next test starts without it.
     */
    @After
    public void close() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
    }

    /**
     * Stores the controller in main so close() can destroy it, and idles the looper once so work
     * posted during setup runs before the test looks at views.
     */
    private MediaActivity openMainScreen() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Waits, up to five seconds, until the list holds rows besides its header and footer. */
    private static void waitForRows(ListView list) throws InterruptedException {
        // Each pass sleeps 20 ms and then runs the main looper, so results from a background
        // thread can be posted and applied; 250 passes give the five seconds. The loop stops as
        // soon as the adapter exists and its count exceeds its header plus footer views. It
        // returns quietly on timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 250 && (list.getAdapter() == null
                || list.getAdapter().getCount() == list.getFooterViewsCount() + list.getHeaderViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** With the extra slot turned off in the config, the tabs still share the bar's width: the last one is not pushed off it. */
    @Test
    public void withTheExtraSlotOffTheTabsFitTheBar() {
        // The config value is changed for the whole process, so the finally block calls
        // updateCache even when an assertion fails.
        com.zaltatro.common.config.MiniConfigManager.getInstance()
                .setInt(com.zaltatro.common.config.ConfigKey2.BottomTab.EXTRA_TAB_ENABLED, 0);
        try {
            View bar = openMainScreen().getBottomTabView();
            // Robolectric advances the clock 100 ms and runs what falls due in that time, which
            // includes the layout pass.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the screen out
            View mine = bar.findViewById(com.zaltatro.common.R.id.comm_main_top_mine);
            assertTrue(mine.isShown());
            // The last tab's right edge must lie within its parent's width; a tab pushed off the
            // bar would have a right edge past that width.
            assertTrue(mine.getRight() <= ((View) mine.getParent()).getWidth());
        } finally {
            com.zaltatro.common.config.MiniConfigManager.getInstance().updateCache();
        }
    }

    /**
     * The bottom bar shows over the main tabs and switches them; a page opened over the tabs hides it until the back key
     * closes it; back on the main tabs moves the app to the background.
     */
    @Test
    public void theBottomTabBarSwitchesTheTabsAndLeavesWithThem() {
        MediaActivity screen = openMainScreen();
        View bar = screen.getBottomTabView();
        assertTrue(bar.isShown());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the screen out
        assertEquals(bar.getHeight(), ((View) bar.getParent()).getHeight()); // the tab row is not squeezed by the bars
        assertTrue(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_kan).isShown());
        MainFragmentContainer tabs = screen.getDelegate().getContainer();

        // A click on the mine tab switches the container's current fragment, and the bar marks
        // that tab as selected.
        bar.findViewById(com.zaltatro.common.R.id.comm_main_top_mine).performClick();
        ShadowLooper.idleMainLooper();
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        assertTrue(mine.getView().isShown());
        assertTrue(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_mine).isSelected());
        assertFalse(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_ting).isSelected());

        // Entries take taps 0.5 s after the last one (an earlier test's tap is forgotten).
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        // Advancing the clock one second moves past the 0.5 s window after the zeroed last-click
        // time, so the history entry's click is accepted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.history_entry).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof HistoryMainFragment);
        assertFalse(bar.isShown());

        // The first back closes the history page and brings the bar back. The task is not moved to
        // the background while a page sits over the tabs.
        AppStart.pressBack(screen);
        assertTrue(bar.isShown());
        assertSame(tabs, ActivityLauncher.getCurrentFragment());
        assertFalse(shadowOf(screen).isTaskMovedToBack());
        // The song tab is selected before the last back, so the move to the background is tested
        // from a main tab.
        bar.findViewById(com.zaltatro.common.R.id.comm_main_top_ting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getCurrentFragment() instanceof ChildSongPageFragment);
        // With no page over the tabs, back moves the task to the back instead of closing anything.
        AppStart.pressBack(screen);
        assertTrue(shadowOf(screen).isTaskMovedToBack());
    }

    /** The song tab's search button opens the search page: a typed word lists the songs found, an empty one is ignored. */
    @Test
    public void theSongTabsSearchButtonOpensTheSearchPage() throws Exception {
        MediaActivity screen = openMainScreen();
        ChildSongPageFragment song = (ChildSongPageFragment) screen.getDelegate().getContainer().getCurrentFragment();
        // The click goes to the song tab's title bar search view, which opens SearchMainFragment
        // through ActivityLauncher.
        song.getTitleDelegate().getSearchView().performClick();
        ShadowLooper.idleMainLooper();
        SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();

        EditText input = (EditText) page.getView().findViewById(R.id.search_main_input);
        // A whitespace-only word counts as empty: the page stays current and searchKeyword remains
        // "".
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertSame(page, ActivityLauncher.getCurrentFragment());
        assertEquals("", page.searchKeyword);

        input.setText("两只老虎");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) page.getView().findViewById(R.id.search_song_list);
        waitForRows(list);
        // Footer rows are subtracted from the adapter's count, so exactly one row must be left
        // besides the footers.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /** The recite app link (kugouchild://start.recite), through the launcher, shows the 朗读 tab. */
    @Test
    public void theReciteLinkOpensTheReadTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.recite"));
        // The launcher gets the link as its starting intent.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The privacy dialog may not appear, for example when it was already agreed to earlier in
        // the process, so it is clicked only when it is the latest dialog.
        if (agreement instanceof PrivacyNoticeDialog) {
            agreement.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The intent the launcher started is taken from its shadow and used to build the main
        // screen, so the link reaches the main screen as it would on a device.
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // The assertions go by index: tab 3 in the container, then page 1 in that fragment's swipe
        // delegate.
        assertEquals(3, tabs.getCurrentTab());
        ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
        assertEquals(1, ktvAndRead.getSwipeDelegate().getCurrentIndex());
    }

    /**
     * Searches the view tree depth first, child by child, and returns the first MenuPanel it
     * finds; it returns null when the tree holds none.
     */
    private static MenuPanel findPanel(View view) {
        if (view instanceof MenuPanel) {
            return (MenuPanel) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuPanel found = findPanel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends a down and an up at the same point, in the view's coordinates, 50 ms apart and sharing
     * one down time, so the view sees a single short tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aLongPressOnThePlayRingOpensTheMenuAndATapBesideItsButtonsClosesIt() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MediaActivity screen = main.get();
        // The panel lies somewhere in the window's decor view rather than in the bar, so the whole
        // tree is searched.
        MenuPanel panel = findPanel(screen.getWindow().getDecorView());
        assertFalse(panel.isShown());

        ((BottomTabView) screen.getBottomTabView()).getAvatarWidget().performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the buttons fly out along the arc
        assertTrue(panel.isShown());
        assertTrue(panel.isExpanded());
        assertTrue(panel.getToggleView().isShown());
        assertEquals(Boolean.FALSE, panel.findViewById(R.id.g32).getTag()); // nothing plays: the button plays

        // The point (5, 5) sits near the panel's top left corner, away from its buttons; such a
        // tap collapses and hides the panel.
        tap(panel, 5, 5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(panel.isExpanded());
        assertFalse(panel.isShown());
    }

    /** With a song playing, the finger that opened the menu, released over play/pause, pauses it. */
    @Test
    public void releasingTheRingsFingerOverPlayPausePausesTheSong() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String path = "/sdcard/kgmusic/one.mp3";
        // This song is 180000 ms long with no preparation delay, so it is already playing when
        // isPlaying is checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h1");
        song.setDisplayName("Singer - one");
        song.setFilePath(path);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.init();
        // The registration and both connector starts come before playAll, whose playback goes
        // through this manager.
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        try {
            // Index 0 starts the one-song array at its only entry.
            PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            assertTrue(PlaybackServiceUtil.isPlaying());
            MediaActivity screen = main.get();
            MenuPanel panel = findPanel(screen.getWindow().getDecorView());
            View ring = ((BottomTabView) screen.getBottomTabView()).getAvatarWidget();

            long now = SystemClock.uptimeMillis();
            // The down event goes to the ring before the long click, so the ring owns the gesture
            // that the move and the up later continue.
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            ring.performLongClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(Boolean.TRUE, panel.findViewById(R.id.g32).getTag()); // it plays: the button pauses
            View toggle = panel.getToggleView();
            // The point is computed from the toggle's position and size in its parent: its
            // horizontal centre and 10 px below its top. The move and the up are then sent to the
            // ring, not to the panel.
            float x = toggle.getX() + toggle.getWidth() / 2f;
            float y = toggle.getY() + 10; // its top: this small screen's progress line runs close below
            // Both events reuse the down time; their event times lie 1500 and 1600 ms after it,
            // later than the long press.
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_MOVE, x, y, 0));
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1600, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(PlaybackServiceUtil.isPlaying());
            assertFalse(panel.isShown());
        } finally {
            // Only playback and the connector are stopped here; the screen stored in main is
            // closed by close().
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
