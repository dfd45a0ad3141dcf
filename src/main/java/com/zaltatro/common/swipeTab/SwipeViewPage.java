/*
 * A pager whose touch paging can be paused: pauseSwipe clears swipeEnabled, resumeSwipe sets it
 * again, and both touch overrides answer false while it is off. canSwipe reports the flag.
 * setCurrentPage and switchToPage pass straight to the base pager's setCurrentItem, which the flag
 * doesn't guard, so code can still turn pages while swiping is paused.
 */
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

    /**
     * Starts true, so a new pager swipes until pauseSwipe is called.
     */
    private boolean swipeEnabled = true;

    /** Whether the user's swipe turns the pages. */
    public boolean canSwipe() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // While disabled, super isn't called, so the pager never takes over a drag and touches
        // stay with its children.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // Returning false while disabled also declines the rest of the gesture.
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

    public void setCurrentPage(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    public void setDisableLayout(boolean disable) {
    }

    public void setOnSwipeListener(com.zaltatro.common.swipeTab.SwipeViewPage.OnSwipeListener listener) {
    }

    public void setOnSwipeOutListener(com.zaltatro.common.swipeTab.SwipeViewPage.OnSwipeOutListener listener) {
    }

    public void setScrollChecker(com.zaltatro.common.swipeTab.SwipeViewPage.ScrollChecker checker) {
    }

    public void setSwipeCallback(Object callback) {
    }

    public void switchToPage(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    public interface OnSwipeOutListener {
        void onSwipeOut();
    }

    /**
     * Both checks answer false unless a subclass overrides them.
     */
    public static class ScrollChecker {
        public ScrollChecker() {
        }

        public boolean canSwipeToNext() { return false;
        }

        public boolean canSwipeToPrevious() { return false;
        }
    }

    public interface SwipeCallback {
        /**
         * Every default answers false; implementers override the directions they allow.
         */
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
