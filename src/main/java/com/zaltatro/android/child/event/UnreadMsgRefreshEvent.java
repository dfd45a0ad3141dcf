package com.zaltatro.android.child.event;

/**
 * Asks the message count to refresh.
 */
public class UnreadMsgRefreshEvent {
}
