package com.zaltatro.common.base;

/** A page hosted as one of the main screen's tabs: told when its tab is chosen or left, and asked to scroll back to its top. */
public interface MainTabCallback {

    void scrollToTop();

    void onTabSelected(int index);

    void onTabUnselected(int index);
}
