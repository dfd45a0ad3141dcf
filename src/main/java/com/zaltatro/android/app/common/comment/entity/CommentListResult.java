package com.zaltatro.android.app.common.comment.entity;

/** One page of a comment list as the comment service sends it: its comments and the total count. */
public class CommentListResult extends CommentResult {
}
