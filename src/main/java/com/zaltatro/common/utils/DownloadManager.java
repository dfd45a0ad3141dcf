/*
 * Declares a download entry point taking an int id, a target directory, a file path, a URL and a
 * DownloadListener. The listener's callbacks report by String id and each one defaults to doing
 * nothing.
 */
package com.zaltatro.common.utils;

public class DownloadManager {
    public void download(int id, String downloadDir, String filePath, String url, com.zaltatro.common.utils.DownloadManager.DownloadListener listener) {
    }

    public static DownloadManager getInstance() { return null;
    }

    public interface DownloadListener {
        default void onComplete(String id, String filePath) {
        }

        default void onError(String id, int error) {
        }

        default void onProgress(String id, int progress) {
        }

        default void onStart(String id) {
        }

        default void onStop(String id) {
        }
    }
}
