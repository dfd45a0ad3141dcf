package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.setting.SettingChangedEvent;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.android.child.content.recommend.ReadRecommendFragment;
import com.zaltatro.android.child.content.recommend.RecommendFragment;
import com.zaltatro.android.child.ktv.fragment.BaseOpusFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.android.child.ktv.fragment.ChildReadPageFragment;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.settings.SettingsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildTabsTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The main screen holds the kids' tabs (song, cartoon, ktv and read, mine); the mine tab's history entry opens the history. */
    @Test
    public void mainScreenHoldsTheKidsTabsAndMineOpensItsEntries() {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        FragmentManager pages = tabs.getChildFragmentManager();
        assertTrue(pages.findFragmentByTag("tab0") instanceof ChildSongPageFragment);
        assertTrue(pages.findFragmentByTag("tab1") instanceof ChildKanPageFragment);
        assertTrue(pages.findFragmentByTag("tab2") instanceof ChildKtvAndReadFragment);

        tabs.switchTab(4);
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        assertTrue(mine.getView().isShown());
        // Entries take taps 0.5 s after the last one (an earlier test's tap is forgotten: each test's clock starts again).
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.history_entry).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof HistoryMainFragment);
        main.pause().stop().destroy();
    }

    /**
     * A tap on the bottom bar's 动态 tab shows its sing page: the sign-in row, the VIP picture, the course cards, the
     * sub-tabs and the hot songs, each on the screen, which end after the held three; 推荐作品's rows read their works' own
     * grade, comments and date, as the page that a row opens does, and 朗读's its reading's score; back moves the app to the background.
     */
    @Test
    public void theDynamicTabShowsTheHotSongsRows() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            main.get().getBottomTabView().findViewsWithText(found, "动态", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.get(0).performClick();
            ShadowLooper.idleMainLooper();
            android.support.v4.app.Fragment tab = main.get().getDelegate().getContainer().getCurrentFragment();
            android.support.v7.widget.RecyclerView rows = null;
            for (int i = 0; i < 200 && (rows == null || rows.getChildCount() < 2); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                android.view.View list = tab.getView().findViewById(R.id.f0o);
                rows = list == null ? null : ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) list).getRefreshableView();
            }
            assertTrue(rows.getChildCount() >= 2);
            // Over the pager: the sign-in row (未登录), the VIP picture, the course cards and the sub-tabs, each on the screen.
            android.support.v7.widget.RecyclerView courses = tab.getView().findViewById(R.id.g1z);
            for (int i = 0; i < 200 && courses.getChildCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            android.widget.TextView login = tab.getView().findViewById(R.id.e6j);
            android.widget.TextView course = courses.getChildAt(0).findViewById(R.id.g5g);
            assertEquals("未登录", login.getText().toString());
            assertEquals("Singing lesson 2", course.getText().toString()); // the list stands on the first course going on
            for (android.view.View shown : new android.view.View[]{login, course, tab.getView().findViewById(R.id.g1x),
                    tab.getView().findViewById(R.id.drz)}) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                assertTrue(String.valueOf(shown), shown.isShown() && shown.getGlobalVisibleRect(drawn) && drawn.height() == shown.getHeight());
            }
            com.zaltatro.android.app.Readable.assertReadable(login);
            com.zaltatro.android.app.Readable.assertReadable(course);
            // A swipe up: the header scrolls away under the sub-tabs, and the rows have the page.
            android.view.View songs = tab.getView().findViewById(R.id.f0o); // drawn on the screen: the list finds the header over it
            songs.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(songs.getWidth(), songs.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            org.robolectric.shadows.ShadowToast.reset();
            com.zaltatro.android.child.ChildSocialTest.headerScrolledAway(tab); // and at its end asks for more: no fourth song
            rows.smoothScrollBy(0, 1000); // a swipe up to its end
            ChildSocialTest.waitFor(() -> "已经到底了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(3, rows.getAdapter().getItemCount());
            rows.scrollToPosition(0); // and back to its top
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(tab.getView().findViewById(R.id.drz).getGlobalVisibleRect(new android.graphics.Rect()));
            for (int i = 0; i < 2; i++) {
                android.view.View name = rows.getChildAt(i).findViewById(R.id.f0h);
                assertTrue(name.isShown() && name.getGlobalVisibleRect(new android.graphics.Rect()));
            }

            ChildKtvPageFragment sing = (ChildKtvPageFragment) ChildSocialTest.page(tab, ChildKtvPageFragment.class);
            assertTrue(sing.getSwipeTabView().getTabTextView(1).isSelected()); // 热歌排行, the page shown, is the chosen tab
            ChildSocialTest.tap(sing.getSwipeTabView().getTabTextView(2)); // 推荐作品
            android.support.v7.widget.RecyclerView works = ChildSocialTest.list(ChildSocialTest.page(sing, RecommendFragment.class));
            ChildSocialTest.waitFor(() -> works.getChildCount() > 0);
            android.view.View work = works.findViewHolderForAdapterPosition(0).itemView; // Teacher Lin's Twinkle Little Star, 5101
            assertEquals("我唱的歌得了评级SS，请使劲赞我~", ChildSocialTest.text(work, R.id.f4z));
            String comments = ChildSocialTest.text(work, R.id.f1i); // its held comment and any kept (an earlier test's)
            String likes = ChildSocialTest.text(work, R.id.f5b);
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
            ChildSocialTest.tap(work.findViewById(R.id.f4u));
            BaseOpusFragment page = (BaseOpusFragment) ActivityLauncher.getCurrentFragment();
            ChildSocialTest.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(page, "mOpus") != null);
            assertEquals("我唱的歌得了评级: SS，请使劲赞我~", ChildSocialTest.text(page.getView(), R.id.g1s));
            assertEquals("评论 " + comments, page.getSwipeDelegate().getTabView().getTabTextView(0).getText().toString());
            assertEquals("点赞 " + likes, page.getSwipeDelegate().getTabView().getTabTextView(1).getText().toString()); // its likes
            assertEquals("3小时前", ChildSocialTest.text(work, R.id.f4x)); // its time, as its dynamic row's, and the page's day of it
            long sung = ((Number) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(
                    org.robolectric.util.ReflectionHelpers.getField(page, "mOpus"), "info"), "complete_time")).longValue(); // the server's 3 hours before its start
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(sung * 1000)),
                    ChildSocialTest.text(page.getView(), R.id.dvg));
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != page);
            ChildSocialTest.tap(((ChildKtvAndReadFragment) tab).getSwipeDelegate().getTabView().getTabTextView(1)); // 朗读
            ChildReadPageFragment read = (ChildReadPageFragment) ChildSocialTest.page(tab, ChildReadPageFragment.class);
            ChildSocialTest.tap(read.getSwipeTabView().getTabTextView(1)); // its 推荐作品
            android.support.v7.widget.RecyclerView readings = ChildSocialTest.list(ChildSocialTest.page(read, ReadRecommendFragment.class));
            ChildSocialTest.waitFor(() -> readings.getChildCount() > 0);
            android.view.View reading = readings.findViewHolderForAdapterPosition(0).itemView; // Teacher Lin's reading of Twinkle Little Star
            assertEquals("我朗读得了92分，无敌是多么寂寞呀！", ChildSocialTest.text(reading, R.id.f4z));
            ChildSocialTest.tap(reading.findViewById(R.id.f4u));
            BaseOpusFragment readPage = (BaseOpusFragment) ActivityLauncher.getCurrentFragment();
            ChildSocialTest.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(readPage, "mOpus") != null);
            assertEquals("我的朗读得了92分，请使劲赞我~", ChildSocialTest.text(readPage.getView(), R.id.g1s));
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != readPage);
            AppStart.pressBack(main.get());
            assertTrue(shadowOf(main.get()).isTaskMovedToBack());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** Young mode switched on: the song tab's title bar shows the young-mode switch, checked, in place of search. */
    @Test
    public void youngModeShowsItsSwitchOnTheSongTabsTitleBar() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            ChildSongPageFragment song = (ChildSongPageFragment) main.get().getDelegate().getContainer()
                    .getChildFragmentManager().findFragmentByTag("tab0");
            SettingsManager.getInstance().setYoungModeSwitch(true);
            song.onEventMainThread(new SettingChangedEvent());
            KGSlideMenuSkinLayout youngSwitch = (KGSlideMenuSkinLayout) song.getTitleDelegate().getLoginView().findViewById(R.id.fcd);
            assertTrue(youngSwitch.isChecked());
            assertTrue(song.getTitleDelegate().getLoginView().getVisibility() == android.view.View.VISIBLE);
        } finally {
            SettingsManager.getInstance().setYoungModeSwitch(false);
            main.pause().stop().destroy();
        }
    }
}
