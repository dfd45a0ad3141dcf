package com.zaltatro.android.common.entity;

/** One singer of a song: id (0 when unknown) and name. */
public class SingerInfo {
    private final int singerId;
    private final String singerName;

    public SingerInfo(int singerId, String singerName) {
        this.singerId = singerId;
        this.singerName = singerName;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }
}
