package com.zaltatro.common.msgcenter;

import com.zaltatro.common.app.KGCommonApplication;

/** The last message id read in each of the kids' message boxes (kid_msg, kid_follow, ...), kept across starts. */
public class ChildMsgUtil {

    public static void saveMsgId(String box, long msgId) {
        KGCommonApplication.getContext().getSharedPreferences("child_msg", 0).edit().putLong(box, msgId).apply();
    }

    public static long getMsgId(String box) {
        return KGCommonApplication.getContext().getSharedPreferences("child_msg", 0).getLong(box, 0L);
    }
}
