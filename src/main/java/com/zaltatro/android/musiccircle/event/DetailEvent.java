package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

/**
 * Passed between a dynamic's detail page and its child pages: hash is the detail page's hashCode() (each page
 * acts only on its own), action says what to do, with the dynamic, the comment host and a value (a tab index or a count).
 */
public class DetailEvent {
    private final int hash;
    private final int action;
    private final DynamicEntity entity;
    private final int value;
    private CommentHost commentHost;

    public DetailEvent(int hash, int action, DynamicEntity entity, int value) {
        this.hash = hash;
        this.action = action;
        this.entity = entity;
        this.value = value;
    }

    public DetailEvent(int hash, int action, DynamicEntity entity, CommentHost commentHost) {
        this(hash, action, entity, 0);
        this.commentHost = commentHost;
    }

    public int getHash() {
        return hash;
    }

    public int getAction() {
        return action;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    public int getValue() {
        return value;
    }

    public CommentHost getCommentHost() {
        return commentHost;
    }
}
