/*
 * Checks RecyclerViewDelegate on a page whose whole view is a KGRecyclerView. The delegate must
 * return that view and accept an adapter of three TextView rows. After a manual measure and
 * layout, the test taps every row. Only taps on rows that isItemEnabled allows may reach the
 * listener's onItemClick.
 */
package com.zaltatro.android.common.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A page's recycler list hands row taps to the page's listener, except on rows it reports disabled. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewDelegateTest {

    /**
     * Minimal page whose root view is the list itself, with id android.R.id.list.
     */
    public static class ListPage extends AbsFrameworkFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            KGRecyclerView list = new KGRecyclerView(inflater.getContext());
            list.setId(android.R.id.list);
            return list;
        }
    }

    @Test
    public void rowTapsReachTheListenerExceptOnDisabledRows() {
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ListPage page = new ListPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final List<Integer> tapped = new ArrayList<>();
        // Enabled after commitNow, once the page's view exists.
        page.enableRecyclerViewDelegate(new RecyclerMenuDelegate.MenuActionListener() {
            @Override
            public void onItemClick(KGRecyclerView recyclerView, View view, int position, long id) {
                tapped.add(position);
            }

            @Override
            public boolean isItemEnabled(int position) {
                // Only position 1 is disabled, so taps on rows 0 and 2 should be heard.
                return position != 1;
            }
        });
        RecyclerViewDelegate delegate = page.getRecyclerViewDelegate();
        delegate.setAdapter(new KGRecyclerView.Adapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
                return new KGRecyclerView.ViewHolder(new TextView(parent.getContext()));
            }
        });
        KGRecyclerView list = delegate.getRecyclerView();
        // The delegate's list must be the very view the page returned.
        assertSame(page.getView(), list);
        // Measuring and laying out at 480 by 800 creates the row view holders. Before a layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < 3; i++) {
            // Every row, including the disabled one, is tapped through its item view's click.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // Row 1 was tapped but is missing, so the delegate dropped the tap on the disabled row.
        assertEquals(java.util.Arrays.asList(0, 2), tapped);
    }
}
