package com.zaltatro.android.common.entity;

/** A song in the recently played list: its song and file ids, the page it was played from and how often. */
public class RecentPlayRecord {
    private final long musicId;
    private final long fileId;
    private final String sourcePath;
    private final int playCount;

    public RecentPlayRecord(long musicId, long fileId, String sourcePath, int playCount) {
        this.musicId = musicId;
        this.fileId = fileId;
        this.sourcePath = sourcePath;
        this.playCount = playCount;
    }

    public long getMusicId() {
        return musicId;
    }

    public long getFileId() {
        return fileId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getPlayCount() {
        return playCount;
    }
}
