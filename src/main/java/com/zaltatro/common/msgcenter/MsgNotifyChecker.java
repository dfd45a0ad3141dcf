package com.zaltatro.common.msgcenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The user's message notification switches per tag, and which messages may notify at all. */
public class MsgNotifyChecker {

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("msg_notify", Context.MODE_PRIVATE);
    }

    public static boolean isTagEnabled(String tag) {
        return prefs().getBoolean("enabled_" + tag, true);
    }

    /** A tag that the user hid from the message centre. */
    public static boolean isTagHidden(String tag) {
        return prefs().getBoolean("hidden_" + tag, false);
    }

    /** Chat and group messages notify only for the latest of a conversation. */
    public static boolean needCheckLatest(String tag) {
        return tag != null && (tag.startsWith("chat:") || tag.startsWith("gfm:"));
    }

    /** No notification of a message the user sent themselves. */
    public static boolean canNotifyShow(int code, int type, long myUid, long uid) {
        return myUid == 0 || uid != myUid;
    }
}
