package com.zaltatro.android.musiccloud.bean;

import com.zaltatro.android.common.entity.MusicCloudInfo;

/**
 * A song file kept in the user's music cloud: its hashes (the song's and the cloud copy's), its ids
 * in the cloud, its name, size, bit rate, and the cloud copy's details (name, extension, path).
 */
public class MusicCloudFile {

    private String hash;
    private String cloudHash;
    private long fileId;
    private long cloudFileId;
    private String cloudId;
    private String cloudKey;
    private String fileName;
    private long fileSize;
    private long mixId;
    private int bitrate;
    private MusicCloudInfo cloudInfo;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getCloudHash() {
        return cloudHash;
    }

    public void setCloudHash(String cloudHash) {
        this.cloudHash = cloudHash;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getCloudFileId() {
        return cloudFileId;
    }

    public void setCloudFileId(long cloudFileId) {
        this.cloudFileId = cloudFileId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudKey() {
        return cloudKey;
    }

    public void setCloudKey(String cloudKey) {
        this.cloudKey = cloudKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public MusicCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(MusicCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    /** The cloud copy's details, under the name some callers use. */
    public MusicCloudInfo getMusicCloudInfo() {
        return cloudInfo;
    }
}
