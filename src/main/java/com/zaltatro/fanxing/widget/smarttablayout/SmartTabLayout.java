/*
 * setViewPager builds the tab strip from the pager's adapter and hooks a private page listener
 * onto the pager. That listener centers the chosen tab and passes each event on to the listener
 * given to setOnPageChangeListener. The tab provider is read only while tabs are built, so
 * setCustomTabView must come before setViewPager to change them. The outside listener is read on
 * each event, so it may be set at any time. Calling setViewPager again detaches the old private
 * listener and rebuilds the strip; the tabs match the adapter's count at that call only.
 */
package com.zaltatro.fanxing.widget.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a view pager: one tab a page (made by the tab provider, or a plain title), a
 * tap on a tab shows its page, and the chosen tab is kept in view. The page change listener hears
 * the pager's changes.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /**
     * The scroll view's only child; the index of a tab in it equals its page position.
     */
    private final LinearLayout tabStrip;
    private TabProvider tabProvider;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    /**
     * Held so that the next setViewPager can remove it from the previous pager.
     */
    private ViewPager.OnPageChangeListener internalPageListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs are narrower, which lets the
        // weight-1 tabs spread over the whole row.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        this.tabProvider = provider;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Without this the old pager would keep scrolling this strip and forwarding its events.
        if (viewPager != null && internalPageListener != null) {
            viewPager.removeOnPageChangeListener(internalPageListener);
            internalPageListener = null;
        }
        this.viewPager = pager;
        tabStrip.removeAllViews();
        // With no pager or no adapter, the strip stays empty and no listener is added, though
        // viewPager still holds the given pager.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (tabProvider != null) {
                tab = tabProvider.createTabView(tabStrip, i, adapter);
            } else {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                tab = title;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time; a rebuild removes these tabs, so it is the
                    // pager they were built for.
                    viewPager.setCurrentItem(position);
                }
            });
            // a tab that asks for the whole row shares it with the others
            if (tab.getLayoutParams() == null || tab.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                // Width 0 with weight 1 splits the row evenly among such tabs; a tab with a fixed
                // or WRAP_CONTENT width keeps it.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            tabStrip.addView(tab);
        }
        internalPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Null when the adapter has grown past the tabs built at setViewPager.
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the tab's middle meets the view's middle: a tab at left 600 and
                    // width 200 in a view 1000 wide gives 600 - (1000 - 200) / 2 = 200, which puts
                    // the tab at 400 to 600 on screen.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        };
        pager.addOnPageChangeListener(internalPageListener);
    }
}
