/*
 * Exercises DelegateFragment's delegates inside a Robolectric AbsFrameworkActivity: the title
 * delegate's title and back button, the first-start flag, and the list delegate's row taps. Each
 * test page enables its delegate in onActivityCreated and then calls initDelegates. open puts a
 * page on the back stack, so a back tap has an entry to pop.
 */
package com.zaltatro.android.common.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.zaltatro.common.base.AbsFrameworkActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelegateFragmentTest {

    /** A page with the common title bar, as the pages' layouts include it. */
    public static class TitledPage extends DelegateFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.common_title_bar, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            enableTitleDelegate();
            initDelegates();
        }
    }

    /**
     * Adds the page over android.R.id.content on the back stack, runs the transaction at once and
     * idles the looper. The page is therefore created, started and resumed before it is returned.
     */
    private TitledPage open(AbsFrameworkActivity activity) {
        TitledPage page = new TitledPage();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void titleBarShowsTheTitleAndBackClosesThePageUnlessAListenerTakesIt() {
        // setup runs create, start and resume, so fragments can be added right away.
        ActivityController<AbsFrameworkActivity> controller = Robolectric.buildActivity(AbsFrameworkActivity.class).setup();
        AbsFrameworkActivity activity = controller.get();
        TitledPage page = open(activity);

        page.getTitleDelegate().setTitle("儿歌");
        assertEquals("儿歌", page.getTitleDelegate().getTitle());

        final View[] taken = new View[1];
        page.getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                taken[0] = view;
            }
        });
        // With a listener set, the back tap goes to the listener, which receives the back button
        // itself, and the page stays added.
        page.getTitleDelegate().getBackButton().performClick();
        assertSame(page.getTitleDelegate().getBackButton(), taken[0]);
        assertTrue(page.isAdded());

        // With the listener cleared, a back tap falls back to popping the page.
        page.getTitleDelegate().setOnBackClickListener(null);
        page.getTitleDelegate().getBackButton().performClick();
        // The pop is queued as a fragment transaction, so pending transactions run before isAdded
        // is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(page.isAdded());
        // Only the page is removed; the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstStartRunsAfterTheFirstResume() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        TitledPage page = open(activity);
        // open idled the looper after resume, so the first-start callback has already run.
        assertTrue(page.isFragmentFirstStartInvoked());
    }

    /** A page whose song list the list delegate runs, as the history pages enable it. */
    public static class ListPage extends DelegateFragment implements ListDelegate.Callback {
        /**
         * Position of the last tapped row, or -1 if no row has been tapped.
         */
        int clicked = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            android.widget.ListView list = new android.widget.ListView(inflater.getContext());
            // The ListView is the page's whole view and carries android.R.id.list, with two rows,
            // "a" and "b".
            list.setId(android.R.id.list);
            list.setAdapter(new android.widget.ArrayAdapter<>(inflater.getContext(),
                    android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
            return list;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            enableListDelegate(this);
            initDelegates();
        }

        @Override public void onItemClick(android.widget.ListView listView, View view, int position, long id) { clicked = position; }
        @Override public void onItemLongClick(int position) { }
        @Override public void onMenuItemClick(android.view.MenuItem item, int position, View anchor) { }
        @Override public boolean canDrag(int position) { return false; }
    }

    @Test
    public void anEnabledListDelegateHandsTheRowTapsToThePage() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ListPage page = new ListPage();
        // commitNow adds the page synchronously, so onActivityCreated has enabled the list
        // delegate before the tap.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        android.widget.ListView list = page.getListDelegate().getListView();
        // Simulates a tap on position 1, the second row "b", with a null view and id 1. The
        // delegate must pass that position to the page's onItemClick.
        list.performItemClick(null, 1, 1);
        assertEquals(1, page.clicked);
    }
}
