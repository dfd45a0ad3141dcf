package com.zaltatro.android.app.setting;

/**
 * The main screen is ready.
 */
public class MainPageReadyEvent {
}
