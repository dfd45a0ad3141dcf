package com.zaltatro.android.app.setting;

/**
 * The young mode was switched on or off.
 */
public class YoungModeSwitchEvent {
    public boolean enabled;
}
