package com.zaltatro.android.app.lyrics_video.upload;

/** A file being uploaded and, once stored, where: its key, address, size (bytes) and, for a video, its length (ms). */
public class UploadInfo {
    public String filePath;
    public String fileKey;
    public String fileUrl;
    public long fileSize;
    public long duration;
}
