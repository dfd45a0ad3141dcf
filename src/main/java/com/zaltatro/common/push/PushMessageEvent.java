package com.zaltatro.common.push;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

/** A pushed message that has arrived, for the main screen to show. */
public class PushMessageEvent {

    private final MsgEntity msgEntity;

    public PushMessageEvent(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }
}
