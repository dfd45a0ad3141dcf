package com.zaltatro.android.common.entity;

/** A singer as a video or song names it: id and name. */
public class SingerEntry {
    private int id;
    private String name;

    public SingerEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
