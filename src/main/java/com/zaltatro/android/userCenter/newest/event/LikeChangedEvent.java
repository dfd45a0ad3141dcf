package com.zaltatro.android.userCenter.newest.event;

/** The user liked (or unliked) something: its id, whether it is now liked, and its new like count. */
public class LikeChangedEvent {

    public final String likeId;
    public final boolean liked;
    public final int likeCount;

    public LikeChangedEvent(String likeId, boolean liked, int likeCount) {
        this.likeId = likeId;
        this.liked = liked;
        this.likeCount = likeCount;
    }
}
