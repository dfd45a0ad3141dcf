package com.zaltatro.android.app.miniapp.main.message;

import android.os.Message;

import com.zaltatro.android.app.miniapp.main.process.MiniAppProcessManager2;

/**
 * Hands a message from the host side (such as a game-over chat message, MiniGameMsgRegistry) to
 * the open mini-app that registered under key; here all mini-apps run in this one process, so it
 * goes to the messenger of the mini-app host activity in front.
 */
public class HostMessageDispatcher {

    public static void dispatch(String key, Message message) {
        MiniAppProcessManager2.getInstance().send(key, message);
    }
}
