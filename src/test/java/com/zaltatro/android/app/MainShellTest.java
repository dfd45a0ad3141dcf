package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.ChildSongPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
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

import server.StubServer;

/** The main screen's shell as the user meets it: the bottom tab bar, the title bar's search, the app links to a tab. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private ActivityController<MediaActivity> main;

    @Before
    public void start() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
    }

    @After
    public void close() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
    }

    private MediaActivity openMainScreen() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Waits, up to five seconds, until the list holds rows besides its header and footer. */
    private static void waitForRows(ListView list) throws InterruptedException {
        for (int i = 0; i < 250 && (list.getAdapter() == null
                || list.getAdapter().getCount() == list.getFooterViewsCount() + list.getHeaderViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The bottom bar shows over the main tabs and switches them; a page opened over the tabs hides it until it closes. */
    @Test
    public void theBottomTabBarSwitchesTheTabsAndLeavesWithThem() {
        MediaActivity screen = openMainScreen();
        View bar = screen.getBottomTabView();
        assertTrue(bar.isShown());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the screen out
        assertEquals(bar.getHeight(), ((View) bar.getParent()).getHeight()); // the tab row is not squeezed by the bars
        assertTrue(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_kan).isShown());
        MainFragmentContainer tabs = screen.getDelegate().getContainer();

        bar.findViewById(com.zaltatro.common.R.id.comm_main_top_mine).performClick();
        ShadowLooper.idleMainLooper();
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        assertTrue(mine.getView().isShown());
        assertTrue(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_mine).isSelected());
        assertFalse(bar.findViewById(com.zaltatro.common.R.id.comm_main_top_ting).isSelected());

        // Entries take taps 0.5 s after the last one (an earlier test's tap is forgotten).
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.history_entry).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof HistoryMainFragment);
        assertFalse(bar.isShown());

        ActivityLauncher.getCurrentFragment().finish();
        ShadowLooper.idleMainLooper();
        assertTrue(bar.isShown());
        bar.findViewById(com.zaltatro.common.R.id.comm_main_top_ting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getCurrentFragment() instanceof ChildSongPageFragment);
    }

    /** The song tab's search button opens the search page: a typed word lists the songs found, an empty one is ignored. */
    @Test
    public void theSongTabsSearchButtonOpensTheSearchPage() throws Exception {
        MediaActivity screen = openMainScreen();
        ChildSongPageFragment song = (ChildSongPageFragment) screen.getDelegate().getContainer().getCurrentFragment();
        song.getTitleDelegate().getSearchView().performClick();
        ShadowLooper.idleMainLooper();
        SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();

        EditText input = (EditText) page.getView().findViewById(R.id.search_main_input);
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertSame(page, ActivityLauncher.getCurrentFragment());
        assertEquals("", page.searchKeyword);

        input.setText("两只老虎");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) page.getView().findViewById(R.id.search_song_list);
        waitForRows(list);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /** The recite app link (kugouchild://start.recite), through the launcher, shows the 朗读 tab. */
    @Test
    public void theReciteLinkOpensTheReadTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.recite"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement instanceof PrivacyNoticeDialog) {
            agreement.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        assertEquals(3, tabs.getCurrentTab());
        ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
        assertEquals(1, ktvAndRead.getSwipeDelegate().getCurrentIndex());
    }
}
