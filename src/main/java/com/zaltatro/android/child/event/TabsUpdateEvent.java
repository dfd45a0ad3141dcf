package com.zaltatro.android.child.event;

/**
 * The kids' main page tabs (numbered from 1) whose content changed.
 */
public class TabsUpdateEvent {
    public int[] tabs = new int[0];
}
