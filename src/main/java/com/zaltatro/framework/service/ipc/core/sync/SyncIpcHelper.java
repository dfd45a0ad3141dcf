package com.zaltatro.framework.service.ipc.core.sync;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.framework.mymusic.cloudtool.CloudSyncHelper;
import com.zaltatro.framework.service.ipc.core.msgcenter.MsgCenterIpc;

/**
 * Asks the support side to sync the user's messages, or (type 7) the user's cloud lists into the device's lists,
 * now or after a delay in ms.
 */
public class SyncIpcHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void requestSync(int type, boolean force, long delayMillis) {
        Runnable sync = type == 7 ? () -> CloudSyncHelper.requestMerge(null) : MsgCenterIpc::startSync;
        if (delayMillis > 0) {
            handler.postDelayed(sync, delayMillis);
        } else {
            sync.run();
        }
    }
}
