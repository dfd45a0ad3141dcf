package com.zaltatro.android.app.miniapp.main.process;

import android.os.Message;

/**
 * Hears the host process's reply to a message that the mini-app process sent it; true when the
 * reply was handled.
 */
public interface KtvCallback {

    boolean onReply(Message message);
}
