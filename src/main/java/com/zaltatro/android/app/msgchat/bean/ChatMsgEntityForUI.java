package com.zaltatro.android.app.msgchat.bean;

import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;

/** A chat message as the chat page's holders show it: a stored message, sent by this user or by the other side. */
public class ChatMsgEntityForUI extends MsgEntityBaseForUI {

    /** Sent by the signed-in user (its sender is the store's owner). */
    public boolean isSelfMsg() {
        return uid == myuid;
    }

    /** Sent by the other side of the chat. */
    public boolean isReceived() {
        return !isSelfMsg();
    }
}
