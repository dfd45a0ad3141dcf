package com.zaltatro.framework.service.ipc.client.msgcenter;

/**
 * The main screen's way to tell the message manager a user signed in.
 */
public class MsgCenterIpc {
    public static void onUserLogin() {
        com.zaltatro.framework.service.ipc.core.msgcenter.MsgCenterIpc.onUserLogin();
    }
}
