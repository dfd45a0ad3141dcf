package com.zaltatro.framework.service.ipc.core.download;

import android.os.Bundle;

import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;

/**
 * Tells the support side's downloads whether the network is there (global event 2, the flag under
 * "arg0", which the file manager hears).
 */
public class DownloadIpcManager {

    private static final DownloadIpcManager INSTANCE = new DownloadIpcManager();

    public static DownloadIpcManager getInstance() {
        return INSTANCE;
    }

    public void setNetworkAvailable(boolean available) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg0", available);
        GlobalEventManager.getInstance().send(2, bundle);
    }
}
