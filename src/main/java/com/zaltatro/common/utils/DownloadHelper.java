/*
 * Declares a download service that starts and cancels downloads by an int id and URL. Its Listener
 * reports by String id, and each callback defaults to a no-op, so implementers override only the
 * events they need.
 */
package com.zaltatro.common.utils;

public class DownloadHelper {
    public void cancelDownload(int id, String url) {
    }

    public static DownloadHelper getInstance() { return null;
    }

    public long startDownload(int id, String name, String savePath, String url, Listener listener) { return 0;
    }

    public interface Listener {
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
