package com.zaltatro.common.base.maincontainer;

/** The main screen's tab changed; the tab counts from 1. */
public class TabChangedEvent {
    private final int tab;

    public TabChangedEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
