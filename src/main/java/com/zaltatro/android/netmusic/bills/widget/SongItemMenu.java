package com.zaltatro.android.netmusic.bills.widget;

/** The song rows' menu: remembers the item last chosen from it (an MV entry, say), which the next menu marks. */
public class SongItemMenu {
    private static int lastSelectedId;

    public void select(int itemId) {
        lastSelectedId = itemId;
    }

    public static int getLastSelectedId() {
        return lastSelectedId;
    }
}
