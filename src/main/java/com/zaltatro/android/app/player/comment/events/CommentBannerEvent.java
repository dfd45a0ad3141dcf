package com.zaltatro.android.app.player.comment.events;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** A tap on the banner under a comment. */
public class CommentBannerEvent {
    public final CommentEntity.MInfo minfo;
    public final String commentId;

    public CommentBannerEvent(CommentEntity.MInfo minfo, String commentId) {
        this.minfo = minfo;
        this.commentId = commentId;
    }
}
