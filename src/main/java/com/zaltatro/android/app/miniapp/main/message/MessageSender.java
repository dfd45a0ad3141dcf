package com.zaltatro.android.app.miniapp.main.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.HostMessageDispatcher;
import com.zaltatro.common.utils.KGLog;

/**
 * Sends a mini-app's message (MessageBuilder) to the host, whose HostMessageDispatcher hands it to
 * the handler of its code on the main thread.
 */
public class MessageSender {

    private static Messenger host;

    public static void send(Message message) {
        try {
            hostMessenger().send(message);
        } catch (RemoteException e) {
            KGLog.printException(e);
        }
    }

    private static synchronized Messenger hostMessenger() {
        if (host == null) {
            host = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    HostMessageDispatcher.getInstance().dispatch(message);
                    return true;
                }
            }));
        }
        return host;
    }
}
