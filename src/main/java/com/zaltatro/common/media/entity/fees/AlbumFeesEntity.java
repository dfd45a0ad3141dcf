package com.zaltatro.common.media.entity.fees;

/** A song's fee answer from the server: its fee flags and the flags of the qualities it has. */
public class AlbumFeesEntity {

    private int feeFlags;

    private int qualityFlags;

    public int getFeeFlags() {
        return feeFlags;
    }

    public int getQualityFlags() {
        return qualityFlags;
    }
}
