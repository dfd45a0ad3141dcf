package com.zaltatro.framework.service.ipc.core.channel;

import android.os.Bundle;

import com.zaltatro.framework.service.util.LogUtil;

/**
 * Calls on an IPC channel by number. A channel is served where its side runs; here both sides run
 * in this one process (RemoteConnector starts them together), so every channel is local and its
 * callers use the serving side directly. A call sent to a channel no side here serves is dropped.
 */
public class IpcClient {

    public static boolean isLocal(int channel) {
        return true;
    }

    public static void send(int channel, int code, Bundle bundle) {
        LogUtil.i("IpcClient", "no side serves channel " + channel + ", call " + code + " dropped");
    }
}
