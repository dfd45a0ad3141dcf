package com.zaltatro.android.app.event;

/** An event of the main app that the main screen hears (and leaves to others). */
public class MainAppEvent {
}
