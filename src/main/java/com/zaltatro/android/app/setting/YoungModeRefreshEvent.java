package com.zaltatro.android.app.setting;

/**
 * The young mode's state should be shown again; whether it is on.
 */
public class YoungModeRefreshEvent {
    public final boolean enabled;

    public YoungModeRefreshEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
