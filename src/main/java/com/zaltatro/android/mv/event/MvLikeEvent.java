package com.zaltatro.android.mv.event;

/**
 * Posted when the user likes an MV (video id mvId), so that the lists showing it update its like.
 */
public class MvLikeEvent {
    public long mvId;

    public MvLikeEvent(long mvId) {
        this.mvId = mvId;
    }
}
