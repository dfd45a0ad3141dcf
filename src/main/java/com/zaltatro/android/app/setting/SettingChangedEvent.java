package com.zaltatro.android.app.setting;

/**
 * A setting changed; pages that show it read it again.
 */
public class SettingChangedEvent {
}
