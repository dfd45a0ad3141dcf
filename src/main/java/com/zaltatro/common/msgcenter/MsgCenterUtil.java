package com.zaltatro.common.msgcenter;

/**
 * The message centre store, under the name the kids' mode uses.
 */
public class MsgCenterUtil extends MsgCenterManager {

    public static void refreshUnread(String tag, long msgid) {
        updateUnread(tag, msgid);
    }
}
