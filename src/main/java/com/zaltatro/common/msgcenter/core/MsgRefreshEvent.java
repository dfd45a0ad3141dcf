package com.zaltatro.common.msgcenter.core;

/**
 * Posted when new messages arrived and the message lists must reload.
 */
public class MsgRefreshEvent {
    private final boolean hasNew;

    public MsgRefreshEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public boolean hasNew() {
        return hasNew;
    }
}
