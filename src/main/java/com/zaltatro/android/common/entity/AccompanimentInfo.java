package com.zaltatro.android.common.entity;

/** A song's accompaniment as the catalogue answers: its hash (a) and its duration text (b). */
public class AccompanimentInfo {
    private final String hash;
    private final String duration;

    public AccompanimentInfo(String hash, String duration) {
        this.hash = hash;
        this.duration = duration;
    }

    public String a() {
        return hash;
    }

    public String b() {
        return duration;
    }
}
