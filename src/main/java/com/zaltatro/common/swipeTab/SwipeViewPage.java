package com.zaltatro.common.swipeTab;

import android.content.Context;
import com.zaltatro.common.base.ViewPager;
import android.util.AttributeSet;

public class SwipeViewPage extends ViewPager {
    public SwipeViewPage(Context context) {
        super(context);
    }

    public SwipeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean swipeEnabled = true;

    /** Whether the user's swipe turns the pages. */
    public boolean canSwipe() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public void init() {
    }

    public void initPager() {
    }

    public void pauseSwipe() {
        swipeEnabled = false;
    }

    public void refreshState() {
    }

    public void release() {
    }

    public void resetState() {
    }

    public void resumeSwipe() {
        swipeEnabled = true;
    }

    public void setCurrentPage(int p0, boolean p1) {
        setCurrentItem(p0, p1);
    }

    public void setDisableLayout(boolean p0) {
    }

    public void setOnSwipeListener(com.zaltatro.common.swipeTab.SwipeViewPage.OnSwipeListener p0) {
    }

    public void setOnSwipeOutListener(com.zaltatro.common.swipeTab.SwipeViewPage.OnSwipeOutListener p0) {
    }

    public void setScrollChecker(com.zaltatro.common.swipeTab.SwipeViewPage.ScrollChecker p0) {
    }

    public void setSwipeCallback(Object p0) {
    }

    public void switchToPage(int p0, boolean p1) {
        setCurrentItem(p0, p1);
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    public interface OnSwipeOutListener {
        void onSwipeOut();
    }

    public static class ScrollChecker {
        public ScrollChecker() {
        }

        public boolean canSwipeToNext() { return false;
        }

        public boolean canSwipeToPrevious() { return false;
        }
    }

    public interface SwipeCallback {
        default boolean canScrollLeft() { return false;
        }

        default boolean canScrollRight() { return false;
        }

        default boolean canSwipeLeft() { return false;
        }

        default boolean canSwipeRight() { return false;
        }
    }
}
