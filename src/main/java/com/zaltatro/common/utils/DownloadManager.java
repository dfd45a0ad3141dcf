package com.zaltatro.common.utils;

public class DownloadManager {
    public void download(int p0, String p1, String p2, String p3, com.zaltatro.common.utils.DownloadManager.DownloadListener p4) {
    }

    public static DownloadManager getInstance() { return null;
    }

    public interface DownloadListener {
        default void onComplete(String p0, String p1) {
        }

        default void onError(String p0, int p1) {
        }

        default void onProgress(String p0, int p1) {
        }

        default void onStart(String p0) {
        }

        default void onStop(String p0) {
        }
    }
}
