package com.zaltatro.android.userCenter;

/** Asks the user centre to reload; {@code refreshAll} also reloads its tabs. */
public class UserCenterRefreshEvent {

    public boolean refreshAll;

    public UserCenterRefreshEvent() {
        this(false);
    }

    public UserCenterRefreshEvent(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

    public void setFullRefresh(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }
}
