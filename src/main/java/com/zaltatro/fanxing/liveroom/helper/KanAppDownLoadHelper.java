package com.zaltatro.fanxing.liveroom.helper;

import android.app.Activity;

import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;

/**
 * Downloads the live app's installer. Stand-in: fetching another app's installer is not part of this app, so a
 * download answers with an error at once.
 */
public class KanAppDownLoadHelper {
    public interface DownloadCallback {
        void onDownloadStateChanged(int state, KGDownloadingInfo info);

        void onDownloadStart();

        void onDownloadError(int errcode, String msg);

        void onDownloadFinished(String filePath, boolean isUpdate);
    }

    private final DownloadCallback callback;

    public KanAppDownLoadHelper(Activity activity, String url, DownloadCallback callback, boolean showNotification,
                                boolean silent, boolean installWhenDone) {
        this.callback = callback;
    }

    public void startDownload() {
        if (callback != null) {
            callback.onDownloadError(-1, "not available");
        }
    }
}
