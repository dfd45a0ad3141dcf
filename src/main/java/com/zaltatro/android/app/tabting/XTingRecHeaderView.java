/*
 * Lays out the feed header as a horizontal row. The tab strip takes the width the wrap-sized
 * filter button leaves, and its selection follows the pager through setCurrentItem, onPageChanged
 * and onPageSettled. Setting titles also resets the list of tab positions.
 */
package com.zaltatro.android.app.tabting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaltatro.android.app.tabting.x.view.KGXRecFilterView;
import com.zaltatro.android.app.tabting.x.view.KGXRecSwipeTabViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The listen feed's header over its tab pages: the tab strip, which follows the pager, and the
 * filter button.
 */
public class XTingRecHeaderView extends LinearLayout {
    private final KGXRecSwipeTabViewGroup tabGroup;
    private final KGXRecFilterView filterView;
    private final List<Integer> categoryList = new ArrayList<>();

    public XTingRecHeaderView(Context context) {
        this(context, null);
    }

    public XTingRecHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabGroup = new KGXRecSwipeTabViewGroup(context);
        // Width 0 with weight 1 lets the strip fill whatever the filter view leaves.
        addView(tabGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        filterView = new KGXRecFilterView(context);
        addView(filterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The tabs' titles, in the pager's order. */
    public void setTabTitles(String... titles) {
        // For n titles the list becomes 0 to n-1, e.g. three titles give [0, 1, 2];
        // getCategoryList hands out this same list, so callers see it change.
        categoryList.clear();
        for (int i = 0; i < titles.length; i++) {
            categoryList.add(i);
        }
        tabGroup.setTabs(Arrays.asList(titles));
    }

    public KGXRecSwipeTabViewGroup getKGXRecSwipeTabViewGroup() {
        return tabGroup;
    }

    public KGXRecFilterView getRecFilterView() {
        return filterView;
    }

    /** The tabs' positions, in the strip's order. */
    public List<Integer> getCategoryList() {
        return categoryList;
    }

    public void setCurrentItem(int index) {
        tabGroup.setCurrentItem(index);
    }

    /**
     * Scroll progress and state are ignored; the strip moves only once a page is chosen or
     * settles.
     */
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageChanged(int position, boolean userTriggered) {
        tabGroup.setCurrentItem(position);
    }

    public void onPageSettled(int position) {
        tabGroup.setCurrentItem(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
