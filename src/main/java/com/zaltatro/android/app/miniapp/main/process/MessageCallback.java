package com.zaltatro.android.app.miniapp.main.process;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the host's reply to a message that a mini-app sent (MessageBuilder.setCallback): the
 * reply arrives on the main thread, what 1 for success and 2 for failure, its data in the bundle.
 * A callback answers either handleMessage or onReply.
 */
public abstract class MessageCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
        return onReply(message);
    }

    public boolean onReply(Message reply) {
        return false;
    }
}
