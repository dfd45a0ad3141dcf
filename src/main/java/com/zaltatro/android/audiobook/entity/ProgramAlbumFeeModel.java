package com.zaltatro.android.audiobook.entity;

/**
 * The fee answer for an audiobook album: whether its programs must be paid for.
 */
public class ProgramAlbumFeeModel {
    private boolean fee;

    public ProgramAlbumFeeModel(boolean fee) {
        this.fee = fee;
    }

    public boolean isFee() {
        return fee;
    }
}
