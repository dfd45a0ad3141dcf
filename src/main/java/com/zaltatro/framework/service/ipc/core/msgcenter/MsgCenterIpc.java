package com.zaltatro.framework.service.ipc.core.msgcenter;

import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.msgcenter.IMsgManagerService;

/**
 * Asks the message manager of the support side to fetch the user's messages again.
 */
public class MsgCenterIpc {

    /** Asks now, or once the support side publishes its message manager. */
    public static void startSync() {
        ServiceLocator.runWhenReady("@2:@manual:MsgManager", MsgCenterIpc::refresh);
    }

    private static void refresh() {
        IMsgManagerService service = IMsgManagerService.MsgManagerStub.asInterface(ServiceLocator.getBinder("@2:@manual:MsgManager"));
        if (service == null) {
            return;
        }
        try {
            service.refresh();
        } catch (RemoteException e) {
            Log.e("MsgCenterIpc", "refresh", e);
        }
    }

    /** A user signed in: their messages are fetched. */
    public static void onUserLogin() {
        startSync();
    }
}
