package com.zaltatro.common.utils;

public class DownloadManager {
    public void download(int p0, String p1, String p2, String p3, Object p4) {
    }

    public static DownloadManager getInstance() { return null;
    }

    public interface DownloadListener {
        void onComplete(String p0, String p1);

        void onError(String p0, int p1);

        void onProgress(String p0, int p1);

        void onStart(String p0);

        void onStop(String p0);
    }
}
