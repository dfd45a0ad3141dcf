package com.zaltatro.fanxing.livehall.bean;

/** A live room's state: whether it is in a PK (a contest with another room) and whether it holds red packets. */
public class PKStateEntity {

    public int roomId;
    public int pk;
    public int red;

    public boolean isPK() {
        return pk == 1;
    }

    public boolean isRed() {
        return red == 1;
    }
}
