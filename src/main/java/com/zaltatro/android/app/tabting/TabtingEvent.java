package com.zaltatro.android.app.tabting;

/** Posted when the listen feed's first page has loaded. */
public class TabtingEvent {
}
