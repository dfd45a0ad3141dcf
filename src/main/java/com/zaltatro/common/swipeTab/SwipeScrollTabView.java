package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import java.util.List;

/** A row of tabs that scrolls sideways when it is wider than the screen. */
public class SwipeScrollTabView extends HorizontalScrollView {
    public SwipeScrollTabView(Context context) {
        super(context);
    }

    public SwipeScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The tab row this view scrolls; a page hands in its own (setCustomTabView). */
    private SwipeTabView swipeTabView;
    private List titles;
    private int indicatorHeight = -1;

    public SwipeTabView getSwipeTabView() {
        return swipeTabView;
    }

    /** Scrolls the row so that the tab at the position stands in the middle, as far as the row goes. */
    public void scrollToTab(int position) {
        View tab = swipeTabView == null ? null : swipeTabView.getTabAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /** Shows the given tab row in place of any other, with the titles and indicator height set so far. */
    public void setCustomTabView(SwipeTabView tabView) {
        removeAllViews();
        swipeTabView = tabView;
        if (swipeTabView == null) {
            return;
        }
        addView(swipeTabView);
        if (titles != null) {
            swipeTabView.setTabArray(titles);
        }
        if (indicatorHeight >= 0) {
            swipeTabView.setIndicatorHeight(indicatorHeight);
        }
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        if (swipeTabView != null) {
            swipeTabView.setIndicatorHeight(height);
        }
    }

    public void setTabArray(List tabs) {
        titles = tabs;
        if (swipeTabView != null) {
            swipeTabView.setTabArray(tabs);
        }
    }
}
