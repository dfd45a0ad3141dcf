package com.zaltatro.android.netmusic.bills.special.superior.ui;

import android.view.View;

/** A tab of a playlist detail page (the song list, the similar lists): its view, its scrolling, its life. */
public interface SpecialTabContent {
    View getContentView();

    View getScrollableView();

    /** Scrolls the tab's list to its top, then runs the action. */
    void scrollToTop(Runnable onTop);

    void onSelected();

    void updateSkin();

    void onDestroy();
}
