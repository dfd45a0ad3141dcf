package com.zaltatro.android.child.state;

/**
 * Posted when messages are marked read.
 */
public class MsgReadEvent {
}
