package com.zaltatro.android.app.tabting.feed.module.callback;

import com.zaltatro.android.app.tabting.tab.BaseTab;

/** Told to take a module's tab out of the feed. */
public interface TabDataCallback {
    void removeTab(BaseTab tab);
}
