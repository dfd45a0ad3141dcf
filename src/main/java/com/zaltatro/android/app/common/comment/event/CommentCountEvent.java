package com.zaltatro.android.app.common.comment.event;

import com.zaltatro.android.app.common.comment.entity.CommentTopLabelTagEntity;

/**
 * The comment count of a commented object changed: its comment module (module code, "" for songs and lists),
 * the object's id (resourceId), and the new count. Pages showing that object's count update it.
 */
public class CommentCountEvent {
    public String module;
    public String resourceId;
    public String commentId;
    public int count;
    public int containerId;
    public CommentTopLabelTagEntity tag;

    public CommentCountEvent(String module, String resourceId, String commentId, int count, int containerId,
                             CommentTopLabelTagEntity tag) {
        this.module = module;
        this.resourceId = resourceId;
        this.commentId = commentId;
        this.count = count;
        this.containerId = containerId;
        this.tag = tag;
    }

    /** A dynamic's comment count (the dynamic's id). */
    public CommentCountEvent(String resourceId, int count) {
        this("", resourceId, null, count, 0, null);
    }

    public String getId() {
        return resourceId;
    }

    public int getCount() {
        return count;
    }
}
