package com.zaltatro.ktv.android.main.activity;

/** The karaoke main page that holds the tabs: the tab in sight, the tab left, and its refreshes. */
public interface MainTabHost {

    int getCurrentTabType();

    void setPrevTab(String prevTab);

    void refresh();

    void update();
}
