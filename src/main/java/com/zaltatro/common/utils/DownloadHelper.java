package com.zaltatro.common.utils;

public class DownloadHelper {
    public void cancelDownload(int p0, String p1) {
    }

    public static DownloadHelper getInstance() { return null;
    }

    public long startDownload(int p0, String p1, String p2, String p3, Object p4) { return 0;
    }

    public interface Listener {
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
