package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.setting.prefs.SettingPrefs;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildMainPageFragmentTest {

    /**
     * The kids' home page (push jump type 25), with the task tab off: it shows the song and cartoon
     * tabs, and a swipe to a tab is remembered for the next start.
     */
    @Test
    public void homePageShowsItsTabsAndRemembersTheChosenOne() {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ChildMainPageFragment page = new ChildMainPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals(2, page.getSwipeDelegate().getPageCount());
        page.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.currentTab);
        assertEquals(1, SettingPrefs.getInstance().getCurrentTab());
    }

    /** A tap on a tab's title shows its page. */
    @Test
    public void tappingATabShowsItsPage() {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ChildMainPageFragment page = new ChildMainPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        int other = 1 - page.getSwipeDelegate().getViewPager().getCurrentItem();
        ChildSocialTest.tap(page.getSwipeDelegate().getTabView().getTabTextView(other));
        assertEquals(other, page.getSwipeDelegate().getViewPager().getCurrentItem());
        assertEquals(other, page.currentTab);
    }
}
