/*
 * Carries a new comment total for one childrenId; receivers match it on that id.
 */
package com.zaltatro.android.child.comment.event;

/**
 * 评论数变更的事件
 */
public class CommentCountEvent {

    public String childrenId;
    public int count;

    public CommentCountEvent(String childrenId, int count) {
        this.childrenId = childrenId;
        this.count = count;
    }
}
