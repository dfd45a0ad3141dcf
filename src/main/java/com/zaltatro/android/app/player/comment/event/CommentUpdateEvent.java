package com.zaltatro.android.app.player.comment.event;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/**
 * A comment changed (its likes, its replies): the pages that show it put the new state in place.
 * The topic page reads it as comment, the dynamic's page as entity; both are the same comment.
 */
public class CommentUpdateEvent {
    public final CommentEntity comment;
    public final CommentEntity entity;

    public CommentUpdateEvent(CommentEntity comment) {
        this.comment = comment;
        this.entity = comment;
    }
}
