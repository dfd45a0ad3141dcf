package com.zaltatro.android.app.player.rightpage;

/** What the right page's cards tell the page. */
public interface RightPageContract {

    interface CardCallback {
        /** Data came for a card whose row is not made yet: the list must lay its rows out. */
        void onViewNotReady();

        /** The last card is gone. */
        void onDataEmpty();
    }
}
