/*
 * Robolectric tests of ViewPagerFrameworkDelegate as an AbsFrameworkActivity host exposes it. The
 * tests check that pages reach the host's delegate through getDelegate and that the current index
 * and saved tab round-trip through a Bundle. They also check that the page added last decides
 * whether a swipe is allowed, and that replaceFragment and handleBack open and close pages over
 * the main tabs container. Host records each onCurrentIndexChanged call. TabHost builds a MenuCard
 * and passes it to the delegate's onCreate so the container and tabs exist. The last test checks
 * that the work looper runs posted tasks on its own named thread.
 */
package com.zaltatro.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;

import com.zaltatro.common.utils.LooperProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The host's page delegate as its pages reach it: current tab kept across a restart, swipe and current page set. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerFrameworkDelegateTest {

    /**
     * The delegate is built in a field initializer, so it exists before onCreate; every create
     * method returns null, so the plain Host has no tab pages.
     */
    public static class Host extends AbsFrameworkActivity implements ViewPagerFrameworkDelegate.DelegateCallback {
        final ViewPagerFrameworkDelegate delegate = new ViewPagerFrameworkDelegate(this, this);
        /**
         * The indexes passed to onCurrentIndexChanged, in call order.
         */
        final List<Integer> indexes = new ArrayList<>();

        @Override public ViewPagerFrameworkDelegate getDelegate() { return delegate; }
        @Override public AbsFrameworkFragment createListenSlideFragment() { return null; }
        @Override public AbsFrameworkFragment createKtvFragment() { return null; }
        @Override public AbsFrameworkFragment createMessageCenterFragment() { return null; }
        @Override public AbsFrameworkFragment createSongFragment() { return null; }
        @Override public AbsFrameworkFragment createKanFragment() { return null; }
        @Override public AbsFrameworkFragment createMineFragment() { return null; }
        @Override public AbsFrameworkFragment createKtvTabFragment() { return null; }
        @Override public AbsFrameworkFragment getCurrentFragment() { return delegate.getCurrentFragment(); }
        @Override public void onCurrentIndexChanged(int index) { indexes.add(index); }
    }

    @Test
    public void pagesReachTheHostsDelegateAndTheTabSurvivesARestart() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AbsFrameworkFragment page = new AbsFrameworkFragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        // The page reaches the host's delegate through its own getDelegate.
        page.getDelegate().setSwipeEnabled(false);
        page.getDelegate().setCurrentFragment(page);
        // The host's field reads back what was set through the page, so both refer to one
        // delegate.
        assertFalse(host.delegate.isSlideEnabled());
        assertSame(page, host.getCurrentFragment());

        Bundle saved = new Bundle();
        // The key under which the delegate keeps its current index.
        saved.putInt("framework_delegate_current_index", 2);
        host.delegate.restoreInstanceState(saved);
        // Set after the restore so the bundle saved next carries tab 1.
        host.delegate.getTabState().savedTab = 1;
        Bundle out = new Bundle();
        host.delegate.saveInstanceState(out);
        assertEquals(2, host.delegate.getCurrentIndex());
        assertEquals(2, out.getInt("framework_delegate_current_index"));
        // Restoring index 2 caused exactly one index-change callback.
        assertEquals(1, host.indexes.size());
        // Cleared, so the 1 read back after the restore can only come from the bundle.
        host.delegate.getTabState().savedTab = 0;
        host.delegate.restoreInstanceState(out);
        assertEquals(1, host.delegate.getTabState().savedTab);
    }

    public static class Unslidable extends AbsFrameworkFragment {
        /**
         * Refuses swipes, so a host showing this page must report slide as disabled.
         */
        @Override public boolean canSlide() { return false; }
    }

    @Test
    public void thePageInFrontIsTheTopPageAndItMayRefuseASwipe() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AbsFrameworkFragment below = new AbsFrameworkFragment();
        AbsFrameworkFragment over = new Unslidable();
        host.getSupportFragmentManager().beginTransaction().add(below, "below").commitNow();
        // Only the lower page is set as current; the upper one is added without
        // setCurrentFragment.
        host.delegate.setCurrentFragment(below);
        host.getSupportFragmentManager().beginTransaction().add(over, "over").commitNow();

        // The page added last counts as current even though the lower page was set, and its
        // canSlide returning false turns sliding off.
        assertSame(over, host.getCurrentFragment());
        assertFalse(host.delegate.isSlideEnabled());
    }

    /** A host laid out like the main screen: its card holds the main tabs, each tab a plain page. */
    public static class TabHost extends Host {
        /**
         * Fixed instances, so the tests can compare tab pages by identity.
         */
        final AbsFrameworkFragment song = new AbsFrameworkFragment();
        final AbsFrameworkFragment mine = new AbsFrameworkFragment();

        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            // The card is both the content view and what the delegate's onCreate receives,
            // together with the saved state.
            MenuCard card = new MenuCard(this);
            setContentView(card);
            delegate.onCreate(card, saved);
        }

        @Override public AbsFrameworkFragment createSongFragment() { return song; }
        @Override public AbsFrameworkFragment createMineFragment() { return mine; }
    }

    public static class Page extends AbsFrameworkFragment {
    }

    @Test
    public void theMainTabsShowAndAPageOpensOverThemUntilBack() {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        // The song tab is the one showing when the host starts.
        assertSame(host.song, host.delegate.getContainer().getCurrentFragment());
        // Index 4 selects the mine tab; the song tab stays attached but hidden.
        host.delegate.getContainer().switchTab(4);
        assertSame(host.mine, host.delegate.getContainer().getCurrentFragment());
        assertTrue(host.song.isHidden());

        Bundle arguments = new Bundle();
        arguments.putString("key", "value");
        // Opens a Page created from its class with these arguments, starting from the mine tab;
        // the tabs container is hidden under it.
        host.delegate.replaceFragment(host.mine, Page.class, arguments, true, false, true);
        AbsFrameworkFragment page = host.getCurrentFragment();
        assertTrue(page instanceof Page);
        assertEquals("value", page.getArguments().getString("key"));
        assertTrue(host.delegate.getContainer().isHidden());

        // Back closes only the opened page, not the host, and brings the container back.
        host.delegate.handleBack();
        assertFalse(page.isAdded());
        assertSame(host.delegate.getContainer(), host.getCurrentFragment()); // the main tabs in front again
        assertFalse(host.delegate.getContainer().isHidden());
    }

    @Test
    public void aPageOpenBeforeARotationClosesOnBack() {
        ActivityController<TabHost> controller = Robolectric.buildActivity(TabHost.class).setup();
        controller.get().delegate.replaceFragment(controller.get().mine, Page.class, null, true, false, true);
        // recreate destroys and rebuilds the activity from its saved state, so this is a new
        // TabHost with a new delegate.
        TabHost host = controller.recreate().get();
        host.delegate.restoreInstanceState(new Bundle());
        // The page rebuilt by the fragment manager is looked up by class.
        AbsFrameworkFragment page = host.delegate.findFragment(Page.class);
        host.delegate.handleBack();
        assertFalse(page.isAdded());
        assertFalse(host.delegate.getContainer().isHidden());
    }

    @Test
    public void aPlainHostGivesItsPagesADelegateToo() {
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        AbsFrameworkFragment page = new AbsFrameworkFragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // The plain host's delegate clears the window background when pages ask for no default
        // background.
        page.getDelegate().setDefaultBackgroundEnabled(false);
        // A plain AbsFrameworkActivity also hands its pages its own delegate.
        assertSame(host.getDelegate(), page.getDelegate());
        assertEquals(null, host.getWindow().getDecorView().getBackground());
    }

    @Test
    public void workLooperRunsPostedWorkOffTheMainThread() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        final Thread[] on = new Thread[1];
        // The lambda records the thread it runs on and releases the latch.
        new Handler(LooperProvider.getWorkLooper()).post(() -> { on[0] = Thread.currentThread(); ran.countDown(); });
        // Waits at most 5 seconds; if the task never ran, on[0] stays null and the next line
        // throws.
        ran.await(5, TimeUnit.SECONDS);
        assertEquals("kg-work-looper", on[0].getName());
    }
}
