package com.zaltatro.android.app.player.shortvideo.entity;

/** The video a love or tread is sent for. */
public class LoveAndTreadEntity {
    public String videoId;
    public String mixId;
    public String sliceId;
    public int themeId;
    public String tagId;
    public String vstr_id;
}
