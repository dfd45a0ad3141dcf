package com.zaltatro.android.common.entity;

/**
 * A song in the recently played list: its song and file ids, the page it was played from, how
 * often and when it was last played, and the record's flag.
 */
public class RecentPlayRecord {
    private final long musicId;
    private final long fileId;
    private final String sourcePath;
    private final int playCount;
    private final long playTime;
    private final int flag;

    public RecentPlayRecord(long musicId, long fileId, String sourcePath, int playCount, long playTime, int flag) {
        this.musicId = musicId;
        this.fileId = fileId;
        this.sourcePath = sourcePath;
        this.playCount = playCount;
        this.playTime = playTime;
        this.flag = flag;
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

    public long getPlayTime() {
        return playTime;
    }

    public int getFlag() {
        return flag;
    }
}
