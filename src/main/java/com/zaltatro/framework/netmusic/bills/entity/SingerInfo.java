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


}
