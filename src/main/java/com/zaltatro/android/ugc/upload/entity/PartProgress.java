package com.zaltatro.android.ugc.upload.entity;

/**
 * How far a multipart upload got: the last part's number and the bytes stored so far.
 */
public class PartProgress {
    private int partnumber;
    private int total_length;

    public int getPartnumber() {
        return partnumber;
    }

    public int getTotal_length() {
        return total_length;
    }
}
