package com.zaltatro.android.app.event;

/**
 * The settings were read at start.
 */
public class InitialSettingsEvent {
}
