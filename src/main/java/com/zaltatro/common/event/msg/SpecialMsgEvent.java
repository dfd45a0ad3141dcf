package com.zaltatro.common.event.msg;

import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;

import java.util.List;

/** Posted with the messages of special kinds (follows and the like) that just arrived. */
public class SpecialMsgEvent {

    private List<? extends MsgEntityBaseForUI> msgs;

    public SpecialMsgEvent setMsgs(List<? extends MsgEntityBaseForUI> msgs) {
        this.msgs = msgs;
        return this;
    }

    public List<? extends MsgEntityBaseForUI> getMsgs() {
        return msgs;
    }
}
