package com.zaltatro.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.ChildMainPageFragment;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A page opened by name through the launcher (the push jump to the kids' home page) shows over the main tabs (a host laid out as the main screen) until its back closes it, not the screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    /** The main screen registers the kids' mode manager once a process; the next test's main screen registers it again. */
    @After
    public void releaseTheKidsModeManager() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
    }

    @Test
    public void aPageOpensOverTheMainScreensTabsAndBackClosesIt() {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        ViewPagerFrameworkDelegateTest.TabHost main = Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MainFragmentContainer);

        NavigationUtils.openKidPage(null, true);
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof ChildMainPageFragment);
        assertTrue(page.getView().isShown());
        assertTrue(main.getDelegate().getContainer().isHidden());

        page.finish(); // the title bar's back
        assertFalse(page.isAdded());
        assertFalse(main.isFinishing());
        assertSame(main.getDelegate().getContainer(), ActivityLauncher.getCurrentFragment());
    }
}
