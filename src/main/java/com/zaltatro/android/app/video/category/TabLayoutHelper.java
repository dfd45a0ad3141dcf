/*
 * Connects a SmartTabLayout to a ViewPager using custom tab views. Each created tab holder is kept
 * in a SparseArray keyed by its position. When the pager changes page, every stored tab's selected
 * state is updated. setup registers the page listener and the tab provider before giving the pager
 * to the tab layout.
 */
package com.zaltatro.android.app.video.category;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.fanxing.widget.smarttablayout.SmartTabLayout;

public class TabLayoutHelper {
    /**
     * Keyed by tab position. A second tab created for the same position replaces the earlier
     * holder.
     */
    private SparseArray<CategoryTabHolder> tabViews = new SparseArray<>();

    public void setup(SmartTabLayout tabLayout, final ViewPager viewPager) {
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    DataCollector.getInstance().collect(this);
                } catch (Throwable e) {
                    // collection failures must not block page handling
                }
                // Forwards to the outer method, which runs data collection again with the helper
                // as its argument and then updates the tabs.
                TabLayoutHelper.this.onPageSelected(position);
            }
        });
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                if (tabViews == null) {
                    tabViews = new SparseArray<>();
                }
                CategoryTabHolder tabHolder = TabLayoutHelper.this.createTabView(container, position, adapter, viewPager);
                tabViews.put(position, tabHolder);
                return tabHolder.getRootView();
            }
        });
        tabLayout.setViewPager(viewPager);
    }

    public CategoryTabHolder createTabView(ViewGroup container, int position, PagerAdapter adapter, ViewPager viewPager) {
        View tabView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.bwx, container, false);
        CategoryTabHolder tabHolder = new CategoryTabHolder(tabView);
        tabHolder.primaryText.setText(adapter.getPageTitle(position));
        // The initial selected state comes from the pager's current item at the time the tab is
        // created.
        tabHolder.setSelected(position == viewPager.getCurrentItem());
        return tabHolder;
    }

    public void updateSelection(int position) {
        if (tabViews == null) {
            return;
        }
        // The loop compares the storage index, not the key, with position. The two match when the
        // keys run 0 to n−1 without gaps; for example, with keys 0, 1 and 2, selecting 1 marks
        // only the second tab.
        for (int i = 0, size = tabViews.size(); i < size; i++) {
            tabViews.valueAt(i).setSelected(i == position);
        }
    }

    public SparseArray<CategoryTabHolder> getTabViews() {
        return tabViews;
    }

    public void onPageSelected(int position) {
        try {
            DataCollector.getInstance().collect(this);
        } catch (Throwable e) {
            // collection failures must not block page handling
        }
        updateSelection(position);
    }
}
