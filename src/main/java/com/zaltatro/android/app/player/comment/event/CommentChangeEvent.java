package com.zaltatro.android.app.player.comment.event;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** A comment was added (action 1) or removed (any other action); source 2 is the topic page itself. */
public class CommentChangeEvent {
    public final CommentEntity comment;
    public final int action;
    public final int source;

    public CommentChangeEvent(CommentEntity comment, int action, int source) {
        this.comment = comment;
        this.action = action;
        this.source = source;
    }

    public CommentEntity getCommentEntity() {
        return comment;
    }
}
