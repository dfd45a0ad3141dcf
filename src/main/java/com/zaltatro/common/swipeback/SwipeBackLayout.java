/*
 * A frame layout that keeps the list of views a swipe-back gesture should leave alone.
 * addIgnoreView and its alias addIgnoredView add a view, the two remove methods drop one, and
 * getIgnoredViews hands the list out.
 */
package com.zaltatro.common.swipeback;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Views over which a swipe is the view's own and doesn't close the page. */
    private final java.util.List<View> ignoredViews = new java.util.ArrayList<>();

    public void addIgnoreView(View view) {
        // Null and already-listed views are rejected, so each view is in the list at most once and
        // a single remove clears it.
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void addIgnoredView(View view) {
        addIgnoreView(view);
    }

    public java.util.List<View> getIgnoredViews() {
        // Returns the list itself, not a copy, so a caller's changes alter what this layout holds.
        return ignoredViews;
    }

    public void removeIgnoreView(View view) {
        ignoredViews.remove(view);
    }

    /**
     * Takes only a GestureOverlayView, though the list holds any View; other views need
     * removeIgnoreView.
     */
    public void removeIgnoredView(GestureOverlayView view) {
        ignoredViews.remove(view);
    }

    public void removeSwipeListener(SwipeListener swipeListener) {
    }

    public void reset() {
    }

    public void resetScrollState() {
    }

    public void setAllAreaCanScroll(boolean allAreaCanScroll) {
    }

    public void setEdgeTrackingEnabled(int edgeTrackingEnabled) {
    }

    public void setSwipeListener(SwipeListener swipeListener) {
    }

    /**
     * Every callback is empty by default, so a listener overrides only what it needs.
     */
    public interface SwipeListener {
        default void onEdgeTouch(int edgeFlag) {
        }

        default void onScrollOverThreshold() {
        }

        default void onScrollPercent(float scrollPercent) {
        }

        default void onScrollStateChange(int edgeFlag, float scrollPercent) {
        }
    }
}
