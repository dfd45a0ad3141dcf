package com.zaltatro.android.app.common.comment.notify;

import com.zaltatro.common.msgcenter.MsgCenterManager;

/** The unread count of the replies to the user's comments, from the message store (tag "comment"). */
public class CommentNotifyManager {
    static final String TAG = "comment";
    private static final CommentNotifyManager INSTANCE = new CommentNotifyManager();
    private volatile int unread;

    public static CommentNotifyManager getInstance() {
        return INSTANCE;
    }

    public int getUnread() {
        return unread;
    }

    public void refreshUnread() {
        unread = MsgCenterManager.getUnreadCount(TAG);
    }
}
