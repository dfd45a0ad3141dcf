package com.zaltatro.uilib.widget.recyclerview.scroll;

import android.view.View;

/** The nested-scrolling parent calls that a view group hands to a helper. */
public interface IScrollParent {

    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
