package com.zaltatro.android.child.state;

/**
 * Posted when operational messages stay unread.
 */
public class UnreadMsgEvent {
}
