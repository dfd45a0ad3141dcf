package com.zaltatro.android.app.tabting.x.mine;

/** The mine tab's badge controller, as the bottom tab drives it when one is set. */
public interface MineTabController {

    void setResumed(boolean resumed);

    void refresh();

    void onTabChange(String key, String value);
}
