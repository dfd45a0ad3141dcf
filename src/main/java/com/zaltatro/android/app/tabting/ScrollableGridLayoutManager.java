package com.zaltatro.android.app.tabting;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid layout of the listen tab's lists; the scrollable layouts ask it for the first visible
 * item to tell whether the grid is at its top.
 */
public class ScrollableGridLayoutManager extends GridLayoutManager {

    public ScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
