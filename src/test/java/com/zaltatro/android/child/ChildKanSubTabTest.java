package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.video.player.HomePlayerFragment;
import com.zaltatro.android.app.video.player.VideoPlayerHolder;
import com.zaltatro.common.base.MainFragmentContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildKanSubTabTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** On the watch tab a swipe to 动画 and a tap on 视频's title set the container's sub-tab; 视频 lists and plays the short videos. */
    @Test
    public void tapOnTheVideoTitleListsAndPlaysTheShortVideos() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab
            ChildKanPageFragment kan = (ChildKanPageFragment) tabs.getCurrentFragment();
            kan.getSwipeDelegate().getViewPager().setCurrentItem(0, false); // a swipe to 动画
            ShadowLooper.idleMainLooper();
            assertEquals(0, tabs.getCurrentSubTab());

            kan.getSwipeDelegate().getTabView().getChildAt(1).performClick(); // 视频's title
            ShadowLooper.idleMainLooper();
            assertEquals(1, kan.getSwipeDelegate().getCurrentItem());
            assertEquals(1, tabs.getCurrentSubTab());
            HomePlayerFragment videos = null;
            for (android.support.v4.app.Fragment page : kan.getChildFragmentManager().getFragments()) {
                videos = page instanceof HomePlayerFragment ? (HomePlayerFragment) page : videos;
            }
            RecyclerView list = (RecyclerView) videos.getContent();
            for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, list.getAdapter().getItemCount());
            assertTrue(VideoPlayerHolder.playing);
        } finally {
            main.pause().stop().destroy();
        }
    }
}
