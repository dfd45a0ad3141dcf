package com.zaltatro.android.child.state;

/**
 * Resets the recording page.
 */
public class StateEvent {
}
