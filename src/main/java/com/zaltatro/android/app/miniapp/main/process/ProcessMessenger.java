package com.zaltatro.android.app.miniapp.main.process;

import android.os.Bundle;
import android.os.Message;

import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;

/**
 * Sends a mini-app's message to the host by its code (what) with its data; with a callback, the
 * host's answer comes back to it (MessageBuilder.setCallback).
 */
public class ProcessMessenger {

    private static final ProcessMessenger INSTANCE = new ProcessMessenger();

    public static ProcessMessenger getInstance() {
        return INSTANCE;
    }

    public void send(int what, Bundle data, MessageCallback callback) {
        MessageBuilder builder = MessageBuilder.create(what);
        if (callback != null) {
            builder.setCallback(callback);
        }
        Message message = builder.build();
        if (data != null) {
            message.getData().putAll(data);
        }
        MessageSender.send(message);
    }
}
