/*
 * A LinearSnapHelper that snaps to a list edge instead of the centre. findSnapView and
 * calculateDistanceToFinalSnap both go through distance, which reads the layout manager's scroll
 * axis, the gravity and the two flags. Changing a flag therefore changes both which child is
 * picked and how far the list scrolls to it. findSnapView uses this rule only for a
 * LinearLayoutManager.
 */
package com.zaltatro.uilib.widget.recyclerview.delegate.impl.snaphelper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the item nearest the list's start edge (Gravity.START or TOP) or end edge (END or
 * BOTTOM) onto that edge after a fling or drag.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;
    private boolean mIgnoreDecorate;
    private boolean mClipToPadding = true;

    public GravitySnapHelper(int gravity) {
        mGravity = gravity;
    }

    /** Measures items by their own bounds instead of their bounds with decorations. */
    public void setIgnoreDecorate(boolean ignoreDecorate) {
        mIgnoreDecorate = ignoreDecorate;
    }

    /** With false, items snap to the list's edge itself rather than to the edge inside its padding. */
    public void setClipToPadding(boolean clipToPadding) {
        mClipToPadding = clipToPadding;
    }

    private boolean snapsToStart() {
        // Any other gravity value, including END, BOTTOM, RIGHT and CENTER, snaps to the end edge.
        return mGravity == Gravity.START || mGravity == Gravity.TOP || mGravity == Gravity.LEFT;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    private int distance(View view, RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        boolean horizontal = layoutManager.canScrollHorizontally();
        if (snapsToStart()) {
            // The result is a signed offset in pixels. For example, a child whose top is at 30 in
            // a list with paddingTop 10 and clipToPadding true gives 20, so scrolling 20 brings it
            // to the padded edge. A negative value means the child already lies past that edge.
            int start = mIgnoreDecorate ? (horizontal ? view.getLeft() : view.getTop()) : helper.getDecoratedStart(view);
            return start - (mClipToPadding ? helper.getStartAfterPadding() : 0);
        }
        int end = mIgnoreDecorate ? (horizontal ? view.getRight() : view.getBottom()) : helper.getDecoratedEnd(view);
        // Without clip-to-padding, the end is compared with the helper's full end, getEnd, rather
        // than with the end inside the padding.
        return end - (mClipToPadding ? helper.getEndAfterPadding() : helper.getEnd());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int distance = distance(targetView, layoutManager, helper(layoutManager));
        // Only the scrolling axis gets the distance, and the other entry stays 0.
        return layoutManager.canScrollHorizontally() ? new int[] {distance, 0} : new int[] {0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            // Other layout managers keep LinearSnapHelper's own choice of the child nearest the
            // centre.
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int d = Math.abs(distance(child, layoutManager, helper));
            // The strict less-than keeps the first of two equally near children. With no children
            // the loop never runs and null is returned, so nothing snaps.
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }
}
