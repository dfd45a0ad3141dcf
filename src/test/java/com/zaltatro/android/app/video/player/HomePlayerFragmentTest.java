package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildKanPageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.MainFragmentContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePlayerFragmentTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The Kan tab's short video page lists the server's short videos. */
    @Test
    public void kanTabsShortVideoPageListsTheVideos() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab
        ChildKanPageFragment kan = (ChildKanPageFragment) tabs.getCurrentFragment();
        kan.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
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
        main.pause().stop().destroy();
    }
}
