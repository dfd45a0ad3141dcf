package com.zaltatro.common.base;

/** Asks the open pages to reload their data (all of it when {@code full}). */
public class RefreshEvent {
    public final boolean full;

    public RefreshEvent() {
        this(false);
    }

    public RefreshEvent(boolean full) {
        this.full = full;
    }
}
