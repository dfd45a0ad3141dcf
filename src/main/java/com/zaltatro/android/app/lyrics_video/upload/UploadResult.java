package com.zaltatro.android.app.lyrics_video.upload;

/** A finished upload of the lyric video: where the storage keeps it. */
public class UploadResult {
    public final UploadInfo info;

    public UploadResult(UploadInfo info) {
        this.info = info;
    }
}
