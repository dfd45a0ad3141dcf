package com.zaltatro.android.common.entity;

/** A song's accompaniment as the catalogue answers: its hash and its duration text. */
public class AccompanimentInfo {
    private final String hash;
    private final String duration;

    public AccompanimentInfo(String hash, String duration) {
        this.hash = hash;
        this.duration = duration;
    }

    public String getHash() {
        return hash;
    }

    public String getDuration() {
        return duration;
    }
}
