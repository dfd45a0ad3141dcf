/*
 * Runs on the IO scheduler for a bean that already has a task id. It downloads the file named by
 * the bean's UploadFile into ROOT_DIR through DownloadManager. On status 1 it stores that path as
 * the local path, which DownloadResultAction then plays.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.app.eq.download.DownloadManager;
import com.zaltatro.common.constant.Constants;

import java.io.File;
import java.io.IOException;

import rx.functions.Func1;

class DownloadStatusFunc implements Func1<Object, Integer> {
    final PlayClickListener playListener;

    public DownloadStatusFunc(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public Integer call(Object o) {
        return checkDownloadStatus(o);
    }

    /**
     * The input is ignored; it exists only because the chain starts from Observable.just(null).
     * Returns null without downloading when the path resolves outside ROOT_DIR; otherwise returns
     * the DownloadManager status.
     */
    public Integer checkDownloadStatus(Object o) {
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
     * Compares canonical paths, so ".." segments and links are resolved first. The base gets a
     * trailing separator, so a root "/a/b" rejects the target "/a/bc/x". An IOException yields
     * false.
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
