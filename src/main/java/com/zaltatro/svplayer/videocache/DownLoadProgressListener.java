package com.zaltatro.svplayer.videocache;

/** Told how far the video cache has fetched a video. */
public interface DownLoadProgressListener {

    void onProgress(String url, long downloadedBytes, long totalBytes);
}
