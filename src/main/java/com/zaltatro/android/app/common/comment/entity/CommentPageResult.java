package com.zaltatro.android.app.common.comment.entity;

/**
 * One page of a user's comments as the comment service sends it: the comments of the page and
 * totalCount, how many the user has written in all (a string, as the service sends it).
 */
public class CommentPageResult extends CommentResult {
    public String totalCount;
}
