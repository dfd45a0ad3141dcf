package com.zaltatro.android.app.event;

/**
 * The default settings were applied on a first start.
 */
public class DefaultSettingsAppliedEvent {
}
