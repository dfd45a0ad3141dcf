package com.zaltatro.framework.service.ipc.core.channel;

import android.os.Bundle;

/**
 * The side of an IPC channel that serves it: takes each call by its code and arguments.
 */
public interface IpcReceiver {
    void dispatch(int code, Bundle bundle);
}
