package com.zaltatro.android.child.event;

/**
 * The child tabs to show, 1-based.
 */
public class TabsUpdateEvent {
    public final int[] tabs;

    public TabsUpdateEvent(int[] tabs) {
        this.tabs = tabs;
    }
}
