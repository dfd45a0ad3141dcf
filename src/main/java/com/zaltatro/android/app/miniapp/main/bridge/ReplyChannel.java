package com.zaltatro.android.app.miniapp.main.bridge;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** The way back to the mini-app that sent a message: its replyTo, none when it asked no answer. */
public class ReplyChannel {

    private final Messenger replyTo;

    public ReplyChannel(Messenger replyTo) {
        this.replyTo = replyTo;
    }

    public void send(Message message) throws RemoteException {
        if (replyTo != null) {
            replyTo.send(message);
        }
    }
}
