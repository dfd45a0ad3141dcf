package com.zaltatro.common.msgcenter.notify;

import com.zaltatro.common.msgcenter.MsgCenterManager;

/** The unread count of all messages, read again from the message store (after sign-in or sign-out). */
public class MsgNotifyManager {

    private static final MsgNotifyManager INSTANCE = new MsgNotifyManager();
    private volatile int unread;

    public static MsgNotifyManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        unread = MsgCenterManager.getUnreadCount(MsgCenterManager.TAG_ALL);
    }

    public int getUnread() {
        return unread;
    }
}
