package com.zaltatro.android.child.event;

/**
 * Posted when the child main page changes tab (1-based).
 */
public class TabChangedEvent {
    public final int tab;

    public TabChangedEvent(int tab) {
        this.tab = tab;
    }
}
