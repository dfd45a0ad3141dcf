package com.zaltatro.framework.service.ipc.core.sync;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.framework.service.ipc.core.msgcenter.MsgCenterIpc;

/**
 * Asks the support side to sync the user's messages, now or after a delay in ms.
 */
public class SyncIpcHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void requestSync(int type, boolean force, long delayMillis) {
        if (delayMillis > 0) {
            handler.postDelayed(MsgCenterIpc::startSync, delayMillis);
        } else {
            MsgCenterIpc.startSync();
        }
    }
}
