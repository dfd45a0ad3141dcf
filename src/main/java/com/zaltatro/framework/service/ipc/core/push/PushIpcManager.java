package com.zaltatro.framework.service.ipc.core.push;

import android.os.RemoteException;

import com.zaltatro.common.push.IMessageListener;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.msgpush.MessagePusherService;

/**
 * Subscribes a module's listener to the push messages of its module with the message pusher the
 * support side publishes ("@2:@jit:MsgPusher"). Without the pusher, nothing is subscribed.
 */
public class PushIpcManager {

    private static MessagePusherService service() {
        return MessagePusherService.Stub.asInterface(ServiceLocator.getBinder("@2:@jit:MsgPusher"));
    }

    public static void addMessageListener(String module, IMessageListener listener) {
        MessagePusherService service = service();
        if (service == null) {
            return;
        }
        try {
            service.subscribe(module, listener);
        } catch (RemoteException e) {
            KGLog.logException(e);
        }
    }

    public static void removeMessageListener(String module) {
        MessagePusherService service = service();
        if (service == null) {
            return;
        }
        try {
            service.unsubscribe(module);
        } catch (RemoteException e) {
            KGLog.logException(e);
        }
    }
}
