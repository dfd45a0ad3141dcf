package com.zaltatro.android.child.state;

/**
 * Posted when the baby profile or child mode changes; the kids pages refresh and send the baby info to their web pages.
 */
public class ChildBabyEvent {
    public boolean shouldRefresh = true;
    public boolean shouldSendBabyInfo = true;
    public boolean isOnline;
    public boolean shouldClose;
    public boolean shouldLaunch;
    public boolean loggedIn;
    public boolean needRefresh = true;
    public boolean refreshAvatar;
    public boolean modeChanged;
    public boolean result;

    public ChildBabyEvent() {
    }

    /** shouldRefresh false: the pages only hear of the change and keep their content. */
    public ChildBabyEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
        this.needRefresh = shouldRefresh;
    }
}
