package com.zaltatro.android.netmusic.bills.singer.entity;

/** A singer of a song, as the singer picker gives it: name and id. */
public class SingerInfo {
    public final String name;
    public final int id;

    public SingerInfo(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
