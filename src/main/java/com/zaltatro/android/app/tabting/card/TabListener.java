package com.zaltatro.android.app.tabting.card;

/** Told when a tab page's sub tab changed (by the user or not). */
public interface TabListener {
    void onSubTabChanged(boolean userClick);
}
