package com.zaltatro.android.app.tabting.recommend;

/** Told when a tab page has loaded its data. */
public interface PageStateListener {
    void onLoadStateChanged(int tabPosition, boolean loaded);
}
