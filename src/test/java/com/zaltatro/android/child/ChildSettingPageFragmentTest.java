package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildSettingPageFragmentTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The mine tab's settings button shows on its top bar and opens the kids' settings, whose rows open the baby's profile and the feedback page. */
    @Test
    public void settingsOpenFromTheMineTabAndLeadToTheBabysProfile() {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        // Buttons take taps 0.5 s after the last one (an earlier test's tap is forgotten: each test's clock starts again).
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // the top bar's scan, settings and message buttons show (tinted white) on a bar of another colour
        android.view.View mine = tabs.getCurrentFragment().getView();
        for (int id : new int[]{R.id.scan_button, R.id.settings_button, R.id.message_button}) {
            android.view.View button = mine.findViewById(id);
            assertTrue(button.isShown() && button.getWidth() >= 24 && button.getHeight() >= 24);
        }
        android.view.View bar = (android.view.View) mine.findViewById(R.id.settings_button).getParent();
        assertTrue(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor() != android.graphics.Color.WHITE);
        mine.findViewById(R.id.settings_button).performClick();
        ShadowLooper.idleMainLooper();
        ChildSettingPageFragment settings = (ChildSettingPageFragment) ActivityLauncher.getCurrentFragment();

        ((ViewGroup) settings.getView()).getChildAt(1).performClick(); // 宝宝信息
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildBabyProfilePageFragment);
        ((ViewGroup) settings.getView()).getChildAt(2).performClick(); // 意见反馈
        assertEquals("意见反馈", shadowOf(main.get()).getNextStartedActivity().getStringExtra("web_title"));
        AppStart.pressBack(main.get()); // the profile
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() == tabs);
        main.pause().stop().destroy();
    }

    /**
     * Signed out, the mine tab's note 登录查看“我的”内容 lies on the screen below its header (at 320x470), and above the
     * bottom bar once a swipe up the header scrolls it away.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void signedOutTheMineTabsNoteReadsAboveTheBottomBarAfterASwipe() {
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        android.widget.TextView note = ((ChildMinePageFragment) tabs.getCurrentFragment()).getRefreshView().getMainText();
        assertEquals("登录查看“我的”内容", note.getText().toString());
        int[] text = new int[2];
        int[] bar = new int[2];
        note.getLocationInWindow(text);
        assertTrue(note.isShown() && text[1] + note.getHeight() <= main.get().getWindow().getDecorView().getHeight());
        tabs.getCurrentFragment().getView().findViewById(R.id.avatar).getLocationInWindow(bar);
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) { // down on the avatar, ten moves up by 30 px, up
            main.get().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 16 * i, i == 0 ? 0 : i == 11 ? 1 : 2, bar[0] + 100, bar[1] + 20 - 30 * Math.min(i, 10), 0));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        note.getLocationInWindow(text);
        main.get().getBottomTabView().getLocationInWindow(bar);
        assertTrue(text[1] >= 0 && text[1] + note.getHeight() <= bar[1]);
        AppStart.close(main);
    }

    /**
     * Signed in, the mine tab (its baby profile page left with back) shows the 周报 entry beside its works list, whose
     * empty note (picture and text) lies whole in the list's page, its posts list's 您还没有动态哦~ on the screen above the
     * bottom bar (at 720x1280, the header shown); 周报 opens the weekly report, and back returns.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void signedInTheMineTabShowsTheWeeklyReportBesideTheWorksListsEmptyNote() throws Exception {
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(5L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        if (ActivityLauncher.getCurrentFragment() != tabs) {
            AppStart.pressBack(main.get()); // the baby profile that a signed-in user without one is asked for
        }
        android.view.View note = null;
        for (int i = 0; i < 100 && (note == null || !note.isShown() || !"您还没有动态哦~".contentEquals(((android.widget.TextView) note).getText())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            note = ((ChildMinePageFragment) tabs.getCurrentFragment()).getView().findViewById(R.id.refresh_bar_text);
        }
        android.view.View page = (android.view.View) note.getParent().getParent();
        assertTrue(note.getHeight() > 0 && note.getBottom() + ((android.view.View) note.getParent()).getTop() <= page.getHeight());
        assertEquals("您还没有动态哦~", ((android.widget.TextView) note).getText().toString()); // the posts list, the first works tab
        int[] text = new int[2];
        int[] bar = new int[2];
        note.getLocationInWindow(text);
        main.get().getBottomTabView().getLocationInWindow(bar);
        assertTrue(text[1] >= 0 && text[1] + note.getHeight() <= bar[1]);
        android.view.View report = tabs.getCurrentFragment().getView().findViewById(R.id.report_view);
        assertTrue(report.isShown());
        report.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.flexowebview.KGFelxoWebFragment);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() == tabs);
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(0);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }
}
