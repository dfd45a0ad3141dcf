package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The bottom bar's watch (kan) tab: its sub-tabs, and its 视频 page listing and playing the server's short videos. */
@RunWith(RobolectricTestRunner.class)
public class ChildKanSubTabTest {

    private ActivityController<MediaActivity> main;

    @After
    public void releaseTheKidsModeManager() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
    }

    /** Starts the app and taps the bottom bar's kan tab: its page. */
    private ChildKanPageFragment openTheKanTab() {
        StubServer.start();
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab
        return (ChildKanPageFragment) main.get().getDelegate().getContainer().getCurrentFragment();
    }

    /** The short video page's list, once it lists the videos. */
    private static RecyclerView theVideoList(ChildKanPageFragment kan) throws InterruptedException {
        HomePlayerFragment videos = null;
        for (android.support.v4.app.Fragment page : kan.getChildFragmentManager().getFragments()) {
            videos = page instanceof HomePlayerFragment ? (HomePlayerFragment) page : videos;
        }
        RecyclerView list = (RecyclerView) videos.getContent();
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    /** On the first arrival the search button is drawn in the page's widget colour (not white on the white page); it opens the search, which back leaves. */
    @Test
    public void theSearchButtonShowsOnTheFirstArrivalAndOpensTheSearch() {
        ChildKanPageFragment kan = openTheKanTab();
        ShadowLooper.idleMainLooper();
        android.widget.ImageView search = (android.widget.ImageView) kan.getView().findViewById(R.id.f0s);
        assertTrue(search.isShown() && search.getWidth() > 0);
        assertEquals(kan.getResources().getColor(R.color.skin_basic_widget), search.getImageTintList().getDefaultColor());
        search.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.netmusic.search.SearchMainFragment);
        AppStart.pressBack(main.get());
        assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() == main.get().getDelegate().getContainer());
    }

    /** The Kan tab's short video page lists the server's short videos: the first fills the page, its author and title on the screen. */
    @Test
    public void kanTabsShortVideoPageListsTheVideos() throws Exception {
        ChildKanPageFragment kan = openTheKanTab();
        kan.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = theVideoList(kan);
        assertEquals(4, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        View first = list.getChildAt(0);
        assertEquals(list.getHeight() - list.getPaddingBottom(), first.getHeight()); // the page above the bottom bar
        for (int id : new int[]{R.id.j9g, R.id.j9i}) { // the author's nickname, the title
            assertTrue(first.findViewById(id).isShown() && first.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        assertEquals("小星星", ((TextView) first.findViewById(R.id.j9g)).getText().toString());
        // scrolled to its end, the last video's title and likes lie above the bottom bar
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(3, list.getChildAdapterPosition(last));
        Rect bar = new Rect();
        main.get().getBottomTabView().getGlobalVisibleRect(bar);
        for (int id : new int[]{R.id.j9i, R.id.j9n}) {
            Rect shown = new Rect();
            assertTrue(last.findViewById(id).getGlobalVisibleRect(shown) && shown.bottom <= bar.top);
        }
    }

    /** A short video's share button opens the share panel, its items in a grid of four columns; its like count lies on the heart, not on the share button; back closes the panel. */
    @Test
    public void theShareButtonOpensTheSharePanel() throws Exception {
        ChildKanPageFragment kan = openTheKanTab();
        kan.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
        View first = theVideoList(kan).getChildAt(0);
        Rect heart = new Rect(), count = new Rect(), share = new Rect();
        first.findViewById(R.id.j9m).getGlobalVisibleRect(heart);
        first.findViewById(R.id.j9n).getGlobalVisibleRect(count);
        assertTrue(first.findViewById(R.id.j9p).getGlobalVisibleRect(share));
        assertTrue(heart.contains(count) && !Rect.intersects(share, count));
        first.findViewById(R.id.j9p).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridLayout grid = panel.findViewById(R.id.fyb);
        assertEquals(5, grid.getChildCount()); // WeChat, Moments, QQ, Qzone, copy link
        View last = grid.getChildAt(4); // on a second row, on the panel's screen width
        assertTrue(last.isShown() && last.getWidth() > 0 && last.getRight() <= grid.getWidth() && last.getBottom() <= grid.getHeight());
        panel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        panel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(!panel.isShowing());
    }

    /** On the watch tab a swipe to 动画 and a tap on 视频's title set the container's sub-tab; 视频 lists and plays the short videos. */
    @Test
    public void tapOnTheVideoTitleListsAndPlaysTheShortVideos() throws Exception {
        ChildKanPageFragment kan = openTheKanTab();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        kan.getSwipeDelegate().getViewPager().setCurrentItem(0, false); // a swipe to 动画
        ShadowLooper.idleMainLooper();
        assertEquals(0, tabs.getCurrentSubTab());

        kan.getSwipeDelegate().getTabView().getChildAt(1).performClick(); // 视频's title
        ShadowLooper.idleMainLooper();
        assertEquals(1, kan.getSwipeDelegate().getCurrentItem());
        assertEquals(1, tabs.getCurrentSubTab());
        assertEquals(4, theVideoList(kan).getAdapter().getItemCount());
        assertTrue(VideoPlayerHolder.playing);
    }
}
