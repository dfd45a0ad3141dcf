package com.zaltatro.common.event.msg;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import java.util.List;

/** Posted with the messages of special kinds (follows and the like) that just arrived. */
public class SpecialMsgEvent {

    private List<MsgEntity> msgs;

    public SpecialMsgEvent setMsgs(List<MsgEntity> msgs) {
        this.msgs = msgs;
        return this;
    }

    public List<MsgEntity> getMsgs() {
        return msgs;
    }
}
