package com.zaltatro.android.common.delegate;

/**
 * The paging of a page's child pages as the page hears it.
 */
public class ScrollDelegate {

    /** The page hears which child page is chosen, and how the pager scrolls. */
    public interface DelegateCallback {
        void onPageSelected(int position);

        default void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        default void onPageScrollStateChanged(int state) {
        }

        /** The pager came to rest on the page at position. */
        default void onPageScrollFinished(int position) {
        }

        /** The user let go of a drag; the pager settles from the page at position. */
        default void onPageReleased(int position) {
        }

        /** The chosen page's tab was chosen again. */
        default void onPageReselected(int position) {
        }

        /** A page became the chosen one; the pager calls this, which by default hands it to onPageSelected. */
        default void onPageChanged(int position) {
            onPageSelected(position);
        }

        /** The chosen page has settled after the swipe's animation. */
        default void onPageSelectedAfterAnimation(int position) {
        }
    }

    /** A page that hears its tabs' paging and keeps which tab is current (onTabChanged comes first). */
    public interface OnTabPageListener extends DelegateCallback {
        void onTabChanged(int tab);

        @Override
        default void onPageChanged(int position) {
            onTabChanged(position);
            onPageSelected(position);
        }
    }

    /** A page that hears its tabs' paging (the mini-game pages' name for the callback). */
    public interface OnPageChangeListener extends DelegateCallback {
    }
}
