package com.zaltatro.fanxing.media.entity;

/** The room whose stream the live list connects to by default: its id and cover. */
public class MediaEntity {
    public int roomId;
    public String imgPath;

    public MediaEntity(int roomId, String imgPath) {
        this.roomId = roomId;
        this.imgPath = imgPath;
    }
}
