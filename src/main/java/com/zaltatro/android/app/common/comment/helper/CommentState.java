package com.zaltatro.android.app.common.comment.helper;

/** Whether the signed-in user's comment state was loaded; a sign-out clears it so the next user loads theirs. */
public class CommentState {
    public static volatile boolean loaded;
}
