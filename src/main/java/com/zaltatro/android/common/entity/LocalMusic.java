package com.zaltatro.android.common.entity;

/**
 * A song file on this device, as the local music table holds it: the file, its hashes and the track it belongs to.
 */
public class LocalMusic  {
    private long mixId;
    private String hashValue;
    private String pinyinInfo;
    private String fileKey;
    private long fileId;
    private String fileHashRelate;
    private long songFileId;
    private String mvHash;
    private String fileTag;
    private String songHash;
    private String displayName;
    private long albumAudioId;
    private long mixSongId;
    private String source;

    public long getMixId() {
        return mixId;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getPinyinInfo() {
        return pinyinInfo;
    }

    public String getFileKey() {
        return fileKey;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFileHashRelate() {
        return fileHashRelate;
    }

    public long getSongFileId() {
        return songFileId;
    }

    public String getMvHash() {
        return mvHash;
    }

    public String getFileTag() {
        return fileTag;
    }

    public String getSongHash() {
        return songHash;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public long getMixSongId() {
        return mixSongId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
