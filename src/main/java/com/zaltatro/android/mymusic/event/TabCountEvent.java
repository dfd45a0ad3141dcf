package com.zaltatro.android.mymusic.event;

/** The number of entries of one tab of the history page. */
public class TabCountEvent {
    private final int tab;
    private final int count;

    public TabCountEvent(int tab, int count) {
        this.tab = tab;
        this.count = count;
    }

    public int getTab() {
        return tab;
    }

    public int getCount() {
        return count;
    }
}
