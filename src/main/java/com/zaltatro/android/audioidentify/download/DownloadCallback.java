package com.zaltatro.android.audioidentify.download;

/**
 * Follows a download started by {@link AppDownloadManager}: its start, progress in percent, an
 * error code, a stop, and whether the downloaded package was saved.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int percent);

    void onError(int errorCode);

    void onStop();

    void onResult(boolean success);
}
