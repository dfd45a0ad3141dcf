package com.zaltatro.android.child.state;

/**
 * Posted when the unread message count changes.
 */
public class MessageCountEvent {
}
