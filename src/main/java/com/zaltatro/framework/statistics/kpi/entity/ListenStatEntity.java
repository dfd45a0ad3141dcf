package com.zaltatro.framework.statistics.kpi.entity;

/**
 * A song listened to: its id and hash, how it was played and where it came from.
 */
public class ListenStatEntity {

    private String songId;
    private String hash;
    private int playType;
    private int sourceType;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
