package com.zaltatro.android.app.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyVideoFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0);
        ChildModeManager.getInstance().release();
    }

    /**
     * The mine tab's video page lists the signed-in user's own short videos: under the header at first, then, with the
     * header scrolled away, both on the screen above the bottom bar; back moves the app to the background.
     */
    @Test
    public void theMineTabListsTheUsersOwnVideos() throws Exception {
        ChildModeManager.getInstance().release();
        StubServer.start();
        EnvironmentHelper.setUserId(5001L);
        EnvironmentHelper.setLoggedIn(true);
        com.zaltatro.framework.setting.preferences.AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis()); // asked today: the mine tab doesn't ask over it
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4);
            ShadowLooper.idleMainLooper();
            MyVideoFragment videos = null;
            for (Fragment page : ((ChildMinePageFragment) tabs.getCurrentFragment()).getChildFragmentManager().getFragments()) {
                videos = page instanceof MyVideoFragment ? (MyVideoFragment) page : videos;
            }
            RecyclerView list = ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) videos.getView()
                    .findViewById(com.zaltatro.uilib.R.id.content)).getRefreshableView();
            for (int i = 0; i < 1200 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getItemCount()); // 801 and 802 are 5001's
            // The header on the screen, then its 视频 tab and a swipe up: the header scrolls away under the top bar,
            // the tabs stay, and both videos have the page above the bottom bar.
            ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
            assertTrue(onScreen(mine.getView().findViewById(com.zaltatro.android.child.R.id.history_entry)));
            mine.getSwipeDelegate().selectPage(2, false);
            ((android.support.design.widget.AppBarLayout) mine.getView().findViewById(com.zaltatro.android.child.R.id.swipe_tab_view).getParent()).setExpanded(false, false);
            ShadowLooper.idleMainLooper();
            assertTrue(onScreen(mine.getSwipeDelegate().getTabView().getTabItemView(2)));
            int[] bar = new int[2];
            main.get().getBottomTabView().getLocationOnScreen(bar);
            for (int i = 0; i < 2; i++) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(onScreen(row) && row.getGlobalVisibleRect(drawn) && drawn.bottom <= bar[1]);
            }
            AppStart.pressBack(main.get());
            assertTrue(org.robolectric.Shadows.shadowOf(main.get()).isTaskMovedToBack());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** Whether the whole of the view is drawn on the screen. */
    private static boolean onScreen(android.view.View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight();
    }
}
