/*
 * Drives the whole main screen down to the recite page. It switches to tab 2, page 1 of the
 * ktv-and-read swiper and page 1 of the read pager, then waits for the recommend list's first row
 * and taps a button in it. It then checks the recite page that ActivityLauncher reports as
 * current: its title, the no-lyric note shown above the start button, and that back leaves it. The
 * helpers find a fragment by type and the first RecyclerView under a view.
 */
package com.zaltatro.android.child.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.recommend.ReadRecommendFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.child.ktv.fragment.ChildReadPageFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildReciteMainFragmentTest {

    @Before
    @After
    public void releaseTheKidsModeManager() {
        // Runs both before and after each test, so the test starts and ends with the singleton
        // released whatever an earlier test left behind.
        ChildModeManager.getInstance().release();
    }

    /**
     * The read tab's recommended works: "read it too" on a work opens the recite page on its song. The
     * lyric search's keyword is a blank first-commit format, so the page says it has no lyric. Back leaves the page.
     */
    @Test
    public void readItTooOpensTheRecitePageOnTheWorksSong() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        // The finally block pauses, stops and destroys the activity even when an assertion fails,
        // so it never outlives the test.
        try {
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            // The cast fails at once with a ClassCastException if tab 2 holds another fragment.
            ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
            ktvAndRead.getSwipeDelegate().getSwipeViewPage().setCurrentPage(1, false);
            ShadowLooper.idleMainLooper();
            ChildReadPageFragment read = find(ktvAndRead.getChildFragmentManager().getFragments(), ChildReadPageFragment.class);
            read.getViewPager().setCurrentPage(1, false);
            ShadowLooper.idleMainLooper();
            ReadRecommendFragment works = find(read.getChildFragmentManager().getFragments(), ReadRecommendFragment.class);
            RecyclerView list = findList(works.getContent());
            // findViewHolderForAdapterPosition stays null until the RecyclerView has laid out its
            // children, so each round measures and lays it out by hand at 1080 by 1920. The loop
            // allows up to 1200 rounds of 25 ms, about 30 s.
            for (int i = 0; i < 1200 && list.findViewHolderForAdapterPosition(0) == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
            }
            // Taps are taken 0.5 s after the last one (an earlier test's tap is forgotten).
            org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            // Moving the looper clock forward a second puts the tap well past the zeroed
            // last-click time.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // If the wait ran out with no row, this line throws a NullPointerException rather than
            // failing an assertion.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f54).performClick();
            ShadowLooper.idleMainLooper();

            ChildReciteMainFragment recite = (ChildReciteMainFragment) ActivityLauncher.getCurrentFragment();
            assertEquals("Twinkle Little Star", ((TextView) recite.getView().findViewById(R.id.f3z)).getText().toString());
            TextView noLyric = recite.getView().findViewById(R.id.f3j);
            // The lyric result arrives asynchronously, so this polls up to about 30 s.
            // contentEquals compares the view's CharSequence without converting it to a String
            // first.
            for (int i = 0; i < 1200 && !"暂无歌词".contentEquals(noLyric.getText()); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("暂无歌词", noLyric.getText().toString());
            assertEquals(View.VISIBLE, noLyric.getVisibility());
            ShadowLooper.idleMainLooper();
            // the title, the note and 开始朗读 are on the page, one under another
            TextView start = recite.getView().findViewById(R.id.f3m);
            assertEquals("开始朗读", start.getText().toString());
            // isShown is true only when the view and every ancestor are visible and attached. A
            // title height above 0 shows the title has been laid out.
            assertTrue(noLyric.isShown() && start.isShown() && recite.getView().findViewById(R.id.f3z).getHeight() > 0);
            // Screen positions are compared instead of getTop, because getTop is relative to each
            // view's own parent, and the two views may have different parents.
            assertTrue(noLyric.getBottom() > 0 && start.getHeight() > 0 && top(start) > top(noLyric));
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != recite);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * Returns the y value from the [x, y] pair that getLocationOnScreen fills in.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * Returns the first fragment of the type in list order. When none matches it fails the test,
     * naming the type and the whole list.
     */
    private static <T> T find(List<Fragment> pages, Class<T> type) {
        for (Fragment page : pages) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + pages);
    }

    /**
     * Searches depth-first in pre-order, counting the view itself, and returns the first
     * RecyclerView found, or null when there is none. Leaf views skip the loop because of its
     * instanceof check.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
