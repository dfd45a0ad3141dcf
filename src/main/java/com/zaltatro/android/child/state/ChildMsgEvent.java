package com.zaltatro.android.child.state;

/**
 * Posted when the child message count changes.
 */
public class ChildMsgEvent {
}
