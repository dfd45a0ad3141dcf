package com.zaltatro.common.msgcenter.event;

/**
 * Posted when messages were read, so that unread badges and the message centre refresh.
 */
public class MsgCenterRefreshEvent {

    public final boolean read;

    public MsgCenterRefreshEvent(boolean read) {
        this.read = read;
    }
}
