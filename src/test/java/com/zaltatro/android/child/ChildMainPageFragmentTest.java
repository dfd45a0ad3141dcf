/*
 * Hosts a ChildMainPageFragment in a bare AbsFrameworkActivity instead of the full main screen,
 * each time with the stub server started and the task global cleared. One test checks that the
 * page has two pages and that selecting a page stores the choice in currentTab and in
 * SettingPrefs. Another checks that a tap on a tab title switches the pager. The last marks a
 * first launch and puts a recording PlaybackManager in the ServiceLocator, to check that playAll
 * runs on the main looper's thread; RemoteConnector is stopped afterwards.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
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
        // setup() brings the bare activity to resumed, so a fragment can be added to its content
        // view.
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ChildMainPageFragment page = new ChildMainPageFragment();
        // commit() is asynchronous; executePendingTransactions runs the add at once, so the page's
        // views exist before the looper idles.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals(2, page.getSwipeDelegate().getPageCount());
        page.getSwipeDelegate().selectPage(1, false);
        ShadowLooper.idleMainLooper();
        // Checks both the field on the page and the stored preference, the value a later start
        // would read.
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

        // With exactly two pages, 1 - current flips between them: current 0 gives 1, current 1
        // gives 0.
        int other = 1 - page.getSwipeDelegate().getViewPager().getCurrentItem();
        ChildSocialTest.tap(page.getSwipeDelegate().getTabView().getTabTextView(other));
        // Asserted without idling, so the tap must change the pager's item at once.
        assertEquals(other, page.getSwipeDelegate().getViewPager().getCurrentItem());
        assertEquals(other, page.currentTab);
    }

    /** The first start plays the default list once it has come, on the main thread, as the page's playback event does. */
    @Test
    public void firstStartPlaysTheDefaultListOnTheMainThread() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Marks the run as a first launch, the case in which the page plays the default list.
        SettingPrefs.getInstance().setFirstLaunch(true);
        // A one-element array lets the anonymous callback record a value, since it can only
        // capture effectively final locals.
        final Thread[] playedOn = new Thread[1];
        // The substitute playAll does not play anything; it only records the thread it was called
        // on.
        ServiceLocator.register("@2:@manual:PlaybackManager", new PlaybackManager() {
            @Override
            public void playAll(KGMusicWrapper[] songs, int pos, boolean play) {
                playedOn[0] = Thread.currentThread();
            }
        });
        try {
            AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChildMainPageFragment()).commit();
            activity.getSupportFragmentManager().executePendingTransactions();
            // Polls at most 200 times at 25 ms, about 5 s, idling the main looper so a play posted
            // to it can run.
            for (int i = 0; i < 200 && playedOn[0] == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // Compares thread identity; if playAll was never reached, playedOn[0] is still null
            // and the check fails.
            assertSame(Looper.getMainLooper().getThread(), playedOn[0]);
        } finally {
            // In finally, so the connector is stopped even when the assertion fails.
            RemoteConnector.getInstance().stop();
        }
    }
}
