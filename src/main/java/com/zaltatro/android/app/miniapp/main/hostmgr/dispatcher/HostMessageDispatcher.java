package com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;

import com.zaltatro.android.app.miniapp.main.bridge.ReplyChannel;
import com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.collect.CollectHandler;
import com.zaltatro.common.utils.KGLog;

/**
 * The host's switchboard for the mini-apps' messages: each message goes to the HostDispatcher of
 * its code (what), which answers the sender through its replyTo.
 */
public class HostMessageDispatcher {

    private static final HostMessageDispatcher INSTANCE = new HostMessageDispatcher();

    private final SparseArray<HostDispatcher> dispatchers = new SparseArray<>();

    private HostMessageDispatcher() {
        register(new CollectHandler());
    }

    public static HostMessageDispatcher getInstance() {
        return INSTANCE;
    }

    private void register(HostDispatcher dispatcher) {
        for (int code : dispatcher.getCodes()) {
            dispatchers.put(code, dispatcher);
        }
    }

    /** A code that no handler takes is answered with what 2 (failure) when an answer is asked. */
    public void dispatch(Message message) {
        int code = message.what;
        Bundle data = message.peekData();
        ReplyChannel channel = new ReplyChannel(message.replyTo);
        HostDispatcher dispatcher = dispatchers.get(code);
        try {
            if (dispatcher == null) {
                Message failure = Message.obtain();
                failure.what = 2;
                channel.send(failure);
                return;
            }
            dispatcher.dispatch(channel, code, data);
            Message answer = dispatcher.insertPlayQueue(code, data);
            if (answer == null) {
                answer = dispatcher.handleAsync(code, data);
            }
            if (answer != null) {
                channel.send(answer);
            }
        } catch (RemoteException e) {
            KGLog.printException(e);
        }
    }
}
