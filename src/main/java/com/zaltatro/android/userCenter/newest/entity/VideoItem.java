package com.zaltatro.android.userCenter.newest.entity;

/** One video a user published: its id, title, cover and where it plays. */
public class VideoItem {
    public long videoId;
    public String title;
    public String coverUrl;
    public String playUrl;
}
