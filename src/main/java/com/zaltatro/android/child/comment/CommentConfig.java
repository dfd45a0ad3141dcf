package com.zaltatro.android.child.comment;

/**
 * The kids' comment module: the code under which the comment service keeps the kids' comments.
 */
public class CommentConfig {
    public static final String code = "child_opus";
}
