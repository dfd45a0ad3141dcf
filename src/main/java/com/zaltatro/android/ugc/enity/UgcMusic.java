package com.zaltatro.android.ugc.enity;

/**
 * One song of a UGC upload: its name, singer, length, hash and local file, and where it was picked from.
 */
public class UgcMusic {
    private String name;
    private String singer;
    private long duration;
    private String hash;
    private String filePath;
    private int source;

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
