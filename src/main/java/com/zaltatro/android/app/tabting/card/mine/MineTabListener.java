package com.zaltatro.android.app.tabting.card.mine;

/** A page held in the mine tab hears the tab's scrolling and its page mode (1: the page fills the tab). */
public interface MineTabListener {
    void onScrollStateChanged(int state);

    void onPageModeChanged(int mode);
}
