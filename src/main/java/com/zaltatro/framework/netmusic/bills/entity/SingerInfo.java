package com.zaltatro.framework.netmusic.bills.entity;

/** SingerInfo: the values its callers read and set. */
public class SingerInfo {
    public String singerName;
    public int singerId;
    public String description;
    public String extraListJson;
    public int mvCount;
    public int songCount;
    public int albumCount;
    public String imageUrl;
    /** Bits of what the singer does: 1 sings, 2 writes lyrics, 4 composes. */
    public int categoryFlags;
    /** The song list's category: 0 sing, 1 lyric, 2 compose, 3 all. */
    public int selectedCategory;


}
