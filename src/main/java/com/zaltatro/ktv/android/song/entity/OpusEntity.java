package com.zaltatro.ktv.android.song.entity;

/** A karaoke work: its name, its singer and its cover's path on the image server. */
public class OpusEntity {
    private final String opusName;
    private final String singerName;
    private final String coverPath;

    public OpusEntity(String opusName, String singerName, String coverPath) {
        this.opusName = opusName;
        this.singerName = singerName;
        this.coverPath = coverPath;
    }

    public String getOpusName() {
        return opusName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
