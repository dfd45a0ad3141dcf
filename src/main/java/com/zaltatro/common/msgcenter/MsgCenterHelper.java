package com.zaltatro.common.msgcenter;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The message centre as the pages and the push poll ask it: unread counts and whose messages they are. */
public class MsgCenterHelper {
    public static final int USER_TYPE_GUEST = 0;
    public static final int USER_TYPE_ACCOUNT = 1;

    public static int getUnreadCount(String tag) {
        return MsgCenterManager.getUnreadCount(tag);
    }

    /** Whether the messages asked for are a signed-in account's or this device's guest's. */
    public static int getUserType() {
        return EnvironmentHelper.isLogin() ? USER_TYPE_ACCOUNT : USER_TYPE_GUEST;
    }

    /** A user signed in: the support side fetches their messages. */
    public static void onUserLogin() {
        com.zaltatro.framework.service.ipc.client.msgcenter.MsgCenterIpc.onUserLogin();
    }
}
