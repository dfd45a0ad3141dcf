package com.zaltatro.fanxing.entity;

/** One item of a short-video list: its type (5: the user's drafts), how many videos it stands for and its cover. */
public class ShortVideoItemEntity {
    public int itemType;
    public int videoCount;
    public String gif;
}
