package com.zaltatro.android.app.personalfm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zaltatro.common.swipeTab.SwipeTabView;

/** The personal FM's mode tabs: they remember the tab picked before the current one and move the indicator with the page's animation. */
public class MiddlePageSwipeTabView extends SwipeTabView {

    /** The layout that holds the tab items. */
    public final ViewGroup tabContainer = this;
    private int lastPosition;

    public MiddlePageSwipeTabView(Context context) {
        super(context);
    }

    public MiddlePageSwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int position) {
        if (position != getCurrentItem()) {
            lastPosition = getCurrentItem();
        }
        super.setCurrentItem(position);
    }

    /** The tab picked before the current one. */
    public int getmLastPosition() {
        return lastPosition;
    }

    /** Puts the indicator at the tab position plus offset (0..1) of the way to the next one. */
    public void updateIndicator(int position, float offset, int offsetPixels) {
        scrollIndicator(position, offset, offsetPixels);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == Math.round(position + offset));
        }
    }
}
