/*
 * Acts as a nested-scrolling parent for a ViewGroup. It accepts every nested scroll and records or
 * clears the accepted axes through NestedScrollingParentHelper. It scrolls the ViewGroup itself by
 * whatever distance a scrolling child left unconsumed.
 */
package com.zaltatro.uilib.widget.recyclerview.delegate.impl;

import android.support.v4.view.NestedScrollingParentHelper;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.uilib.widget.recyclerview.scroll.IScrollParent;
import com.zaltatro.uilib.widget.recyclerview.scroll.IScrollableChild;

public class DefaultScrollParent implements IScrollParent {
    private final ViewGroup viewGroup;

    private final NestedScrollingParentHelper helper;

    public DefaultScrollParent(ViewGroup view) {
        viewGroup = view;
        helper = new NestedScrollingParentHelper(view);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        helper.onNestedScrollAccepted(child,target,axes,type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        helper.onStopNestedScroll(target,type);
    }

    /**
     * Leaves consumed untouched, so the child gets the whole delta first and the parent only acts
     * on the leftover in onNestedScroll.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Leftover distance moves the ViewGroup only when the target is an IScrollableChild
        // reporting it cannot scroll by that delta; any other target never moves the parent.
        if (target instanceof IScrollableChild){
            if (!((IScrollableChild) target).isScrollAble(dxUnconsumed,dyUnconsumed)){
                viewGroup.scrollBy(dxUnconsumed,dyUnconsumed);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        // Accepts every axis and input type, so onNestedScrollAccepted runs for each nested scroll
        // a child starts.
        return true;
    }
}
