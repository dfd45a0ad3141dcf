package com.zaltatro.fanxing.event;

/** Asks the live pages to show a tab: the tab, and the sub tab waiting to be shown (0 for none). */
public class FxChangeTabEvent {
    private final int tab;
    private final int subTab;

    public FxChangeTabEvent(int tab) {
        this(tab, 0);
    }

    public FxChangeTabEvent(int tab, int subTab) {
        this.tab = tab;
        this.subTab = subTab;
    }

    public int getTab() {
        return tab;
    }

    public int getSubTab() {
        return subTab;
    }
}
