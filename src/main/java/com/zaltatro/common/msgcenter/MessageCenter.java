package com.zaltatro.common.msgcenter;

import com.zaltatro.common.msgcenter.entity.MsgType;

/**
 * Unread counts of the message centre store, by kind of messages or by tag.
 */
public class MessageCenter extends MsgCenterManager {

    /** The unread messages of all the kind's tags; the flag the kids' page passes changes nothing here. */
    public static int getUnreadCount(MsgType type, boolean flag) {
        int count = 0;
        for (String tag : type.getTags()) {
            count += getUnreadCount(tag);
        }
        return count;
    }

    public static int getUnreadCountByTag(String tag) {
        return getUnreadCount(tag);
    }
}
