package com.zaltatro.android.app.miniapp.main.process;

import android.os.Bundle;

/**
 * The mini-app side's messages to the host as the game-over page sends them (statistics, code
 * 40): the same as ProcessMessenger.send.
 */
public class MiniAppProcessManager {

    private static final MiniAppProcessManager INSTANCE = new MiniAppProcessManager();

    public static MiniAppProcessManager getInstance() {
        return INSTANCE;
    }

    public void sendMessage(int what, Bundle data, MessageCallback callback) {
        ProcessMessenger.getInstance().send(what, data, callback);
    }
}
