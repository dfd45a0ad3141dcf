package com.zaltatro.android.app.setting;

/** The parental pages are left: each one open closes. */
public class ParentalExitEvent {
}
