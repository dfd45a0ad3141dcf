package com.zaltatro.android.app.video.home;

import static org.junit.Assert.assertEquals;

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

    /** The mine tab's video page lists the signed-in user's own short videos. */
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
        } finally {
            main.pause().stop().destroy();
        }
    }
}
