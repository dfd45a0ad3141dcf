/*
 * Carries an opus id and its new like state, where true means liked.
 */
package com.zaltatro.android.app.video.player;

public class LikeEvent {
    public final String opusId;
    public boolean like;

    public LikeEvent(String opusId, boolean like) {
        this.opusId = opusId;
        this.like = like;
    }
}
