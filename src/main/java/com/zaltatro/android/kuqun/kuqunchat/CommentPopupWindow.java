package com.zaltatro.android.kuqun.kuqunchat;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

/** The chat pages' message pop-up: chat and group messages decide themselves whether they notify. */
public class CommentPopupWindow {

    public static boolean needsNotifyCheck(MsgEntity msg) {
        return msg != null && msg.tag != null && (msg.tag.startsWith("chat:") || msg.tag.startsWith("gfm:"));
    }
}
