package com.zaltatro.android.common.delegate;

/**
 * A page's tabs with no listener of their own, for pages that need no more than the tabs; a page
 * that hears them implements {@link OnTabChangeListener}.
 */
public class SwipeTabCallback {

    public interface OnTabChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onTabClicked(int position);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
