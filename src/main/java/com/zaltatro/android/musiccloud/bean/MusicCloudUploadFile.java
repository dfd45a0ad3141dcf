package com.zaltatro.android.musiccloud.bean;

import com.zaltatro.android.common.entity.LocalMusic;

/**
 * A local song waiting for, or going through, the upload to the user's music cloud. Its state: 0 waiting,
 * 1 uploading, 2 failed (with its error code: -5 the file is gone, -1 the upload failed), 3 uploaded, 4 paused.
 */
public class MusicCloudUploadFile {
    private final long uploadId;
    private final LocalMusic music;
    private volatile int uploadState;
    private volatile int uploadErrorCode;
    private volatile int progress;

    public MusicCloudUploadFile(long uploadId, LocalMusic music) {
        this.uploadId = uploadId;
        this.music = music;
    }

    public long getUploadId() {
        return uploadId;
    }

    public LocalMusic getMusic() {
        return music;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getUploadErrorCode() {
        return uploadErrorCode;
    }

    public void setUploadErrorCode(int uploadErrorCode) {
        this.uploadErrorCode = uploadErrorCode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
