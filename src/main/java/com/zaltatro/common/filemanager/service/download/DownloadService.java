package com.zaltatro.common.filemanager.service.download;

import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;

/**
 * The download side's entry for network changes: it sends the network-changed global event
 * (type 1), on which the support side's file manager reads the network again.
 */
public class DownloadService {

    public static void onNetworkChanged() {
        GlobalEventManager.getInstance().send(1, null);
    }
}
