package com.zaltatro.fanxing.pro.imp;

/** A live room's anchor as a singer: whether the anchor is one, and the singer level. */
public class SingerExtEntity {

    private int isSinger;
    private int level;

    public boolean isSinger() {
        return isSinger == 1;
    }

    public int getLevel() {
        return level;
    }
}
