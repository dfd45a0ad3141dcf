/*
 * Builds a DelegateFragment whose view stacks a SwipeTabView over a SwipeViewPage, enables the
 * swipe delegate with the page as its callback, and gives it two child pages. The test selects
 * pages through the delegate. It checks the current item and the position onPageSelected heard. It
 * also checks that an index past the last page leaves the selection unchanged.
 */
package com.zaltatro.android.common.delegate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeDelegateTest {

    /** A page with tabs over two child pages, which hears the page chosen. */
    public static class TabbedPage extends DelegateFragment implements ScrollDelegate.DelegateCallback {
        /**
         * Last position passed to onPageSelected, or -1 until the delegate reports one.
         */
        int selected = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            SwipeTabView tabs = new SwipeTabView(inflater.getContext());
            // The page has no layout file, so the tab view and pager get their ids, swipe_tab_view
            // and drf, in code.
            tabs.setId(R.id.swipe_tab_view);
            root.addView(tabs);
            SwipeViewPage pager = new SwipeViewPage(inflater.getContext());
            pager.setId(R.id.drf);
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            return root;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The page passes itself as the callback, so page changes arrive in its
            // onPageSelected.
            enableSwipeDelegate(this);
            initDelegates();
            // Each addPage call takes a child fragment, its tab title and a key; setPages shows
            // them starting at index 0.
            SwipeDelegate.PageBuilder pages = new SwipeDelegate.PageBuilder();
            pages.addPage(new DelegateFragment(), "儿歌", "song");
            pages.addPage(new DelegateFragment(), "动画", "kan");
            getSwipeDelegate().setPages(pages, 0);
        }

        @Override
        public void onPageSelected(int position) {
            selected = position;
        }
    }

    @Test
    public void choosingATabShowsItsPageAndThePageHearsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabbedPage page = new TabbedPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling runs the work posted while the pages were set up, before the page count is read.
        ShadowLooper.idleMainLooper();

        assertEquals(2, page.getSwipeDelegate().getPageCount());
        page.getSwipeDelegate().selectPage(1, false);
        // The position reaches onPageSelected by the time the looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.getSwipeDelegate().getCurrentItem());
        assertEquals(1, page.selected);

        // With two pages the last index is 1, so index 5 is out of range and the current item
        // stays 1.
        page.getSwipeDelegate().selectPage(5, false);
        assertEquals(1, page.getSwipeDelegate().getCurrentItem());
    }
}
