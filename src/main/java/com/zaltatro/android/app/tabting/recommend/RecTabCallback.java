package com.zaltatro.android.app.tabting.recommend;

/** What a listen feed's tab page asks of the tabs' controller. */
public interface RecTabCallback {
    boolean isTabNotSelected(int index);

    void updateFilterVisibility(int position, boolean visible);
}
