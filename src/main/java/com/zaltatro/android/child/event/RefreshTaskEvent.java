package com.zaltatro.android.child.event;

/**
 * Asks the task views to reload the child tasks of a type from a page.
 */
public class RefreshTaskEvent {
    public final int type;
    public final int page;

    public RefreshTaskEvent(int type, int page) {
        this.type = type;
        this.page = page;
    }
}
