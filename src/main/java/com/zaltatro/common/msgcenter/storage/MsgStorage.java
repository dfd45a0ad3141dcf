package com.zaltatro.common.msgcenter.storage;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Keeps which follow messages arrived (by id) and their business type. */
public class MsgStorage {

    public static void saveFollowMsg(long msgId, int type) {
        KGCommonApplication.getContext().getSharedPreferences("follow_msgs", Context.MODE_PRIVATE)
                .edit().putInt(String.valueOf(msgId), type).apply();
    }

    /** The business type kept for the message; -1 when none is kept. */
    public static int getFollowMsgType(long msgId) {
        return KGCommonApplication.getContext().getSharedPreferences("follow_msgs", Context.MODE_PRIVATE)
                .getInt(String.valueOf(msgId), -1);
    }
}
