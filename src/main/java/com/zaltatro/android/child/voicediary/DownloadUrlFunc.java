/*
 * Turns the upload result into a download status on the IO scheduler, for beans that had no task
 * id. It accepts the response only when it is non-null with status 1 and error_code 0. It then
 * stores the returned URL on the UploadFile, downloads the file into ROOT_DIR and records the
 * local path on status 1. PlayReadyAction receives the status.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.app.eq.download.DownloadManager;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.common.constant.Constants;

import java.io.File;
import java.io.IOException;

import rx.functions.Func1;

class DownloadUrlFunc implements Func1<DownloadUrlResponse, Integer> {
    final PlayClickListener playListener;

    DownloadUrlFunc(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public Integer call(DownloadUrlResponse downloadUrlResponse) {
        return downloadFile(downloadUrlResponse);
    }

    public Integer downloadFile(DownloadUrlResponse downloadUrlResponse) {
        // This null, like the one for a path outside ROOT_DIR, reaches PlayReadyAction, which
        // treats anything but 1 as failure.
        if (downloadUrlResponse == null || downloadUrlResponse.getStatus() != 1 || downloadUrlResponse.getError_code() != 0) {
            return null;
        }
        // The URL is stored before the path check, so it stays on the bean even when no download
        // follows.
        playListener.bean.getUploadFile().setUrl(downloadUrlResponse.getData().getUrl());
        if (!isInsideRoot(Constants.ROOT_DIR + playListener.bean.getUploadFile().getFileName())) {
            return null;
        }
        int re = DownloadManager.getInstance().download(playListener.bean.getUploadFile().getTaskId(), Constants.ROOT_DIR + playListener.bean.getUploadFile().getFileName());
        playListener.holder.adapter.log("download status :" + re);
        if (re == 1) {
            playListener.bean.getUploadFile().setLocalPath(Constants.ROOT_DIR + playListener.bean.getUploadFile().getFileName());
        }
        return re;
    }

    /**
     * Same canonical-path rule as in DownloadStatusFunc: true only for a target strictly beneath
     * ROOT_DIR, and false on IOException.
     */
    private static boolean isInsideRoot(String path) {
        try {
            String base = new File(Constants.ROOT_DIR).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
