package com.zaltatro.android.app.common.comment.entity;

/**
 * One row of the list of a user's comments: the comment as it was posted, with what it is about
 * (the page opens its detail or its source from it).
 */
public class CommentEntityCombiner {
    public PostedCommentEntity postedCommentEntity;

    public CommentEntityCombiner(PostedCommentEntity postedCommentEntity) {
        this.postedCommentEntity = postedCommentEntity;
    }
}
