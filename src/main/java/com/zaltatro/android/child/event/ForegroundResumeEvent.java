package com.zaltatro.android.child.event;

/**
 * The kids' main page came back to the foreground.
 */
public class ForegroundResumeEvent {
}
