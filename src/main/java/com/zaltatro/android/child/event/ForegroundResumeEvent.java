package com.zaltatro.android.child.event;

/**
 * Posted when the app comes back to the foreground.
 */
public class ForegroundResumeEvent {
}
