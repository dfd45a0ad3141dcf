package com.zaltatro.android.download;

/**
 * Starts the downloads that wait, when the network allows it (the main screen checks the wifi-only setting).
 */
public class AutoDownloadHelper {

    public static void start() {
        DownloadTaskManager.getInstance().startPendingDownloads();
    }
}
