package com.zaltatro.common.event;

/**
 * Posted when the user logs in or out, or when a page that waits on a login is to be shown:
 * {@code type} tells what happened and is the main tab to show ({@code page}), {@code index} the tab
 * within it, {@code result} and {@code position} the outcome and the page within the tab.
 */
public class UserLoginEvent {

    public final int type;
    public final int eventType;
    public final int index;
    public final int tabIndex;
    public final int result;
    public final int position;
    public final int page;

    public UserLoginEvent(int type) {
        this(type, 0);
    }

    public UserLoginEvent(int type, int index) {
        this.type = type;
        this.eventType = type;
        this.index = index;
        this.tabIndex = index;
        this.result = 0;
        this.position = index;
        this.page = type;
    }

    public UserLoginEvent(int type, int result, int position) {
        this.type = type;
        this.eventType = type;
        this.index = position;
        this.tabIndex = position;
        this.result = result;
        this.position = position;
        this.page = type;
    }

    /** Whether the login state changed, rather than nothing happening (type 0). */
    public boolean isChanged() {
        return type != 0;
    }
}
