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

    public void addIgnoreView(View p0) {
        if (p0 != null && !ignoredViews.contains(p0)) {
            ignoredViews.add(p0);
        }
    }

    public void addIgnoredView(View p0) {
        addIgnoreView(p0);
    }

    public java.util.List<View> getIgnoredViews() {
        return ignoredViews;
    }

    public void removeIgnoreView(View p0) {
        ignoredViews.remove(p0);
    }

    public void removeIgnoredView(GestureOverlayView p0) {
        ignoredViews.remove(p0);
    }

    public void removeSwipeListener(Object p0) {
    }

    public void reset() {
    }

    public void resetScrollState() {
    }

    public void setAllAreaCanScroll(boolean p0) {
    }

    public void setEdgeTrackingEnabled(int p0) {
    }

    public void setSwipeListener(Object p0) {
    }

    public interface SwipeListener {
        default void onEdgeTouch(int p0) {
        }

        default void onScrollOverThreshold() {
        }

        default void onScrollPercent(float p0) {
        }

        default void onScrollStateChange(int p0, float p1) {
        }
    }
}
