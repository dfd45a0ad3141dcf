package com.zaltatro.android.app.player.shortvideo.event;

/** A like's animation is to play at the tap point, over the video of the slice. */
public class LikeAnimEvent {
    public final float x;
    public final float y;
    public final String sliceId;
    public final String videoId;

    public LikeAnimEvent(float x, float y, String sliceId, String videoId) {
        this.x = x;
        this.y = y;
        this.sliceId = sliceId;
        this.videoId = videoId;
    }
}
