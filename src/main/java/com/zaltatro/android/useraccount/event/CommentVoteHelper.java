package com.zaltatro.android.useraccount.event;

/** Posted by the user centre's tags in the alternative mode: what the tap asks for (5: the user's details). */
public class CommentVoteHelper {
    public final int type;

    public CommentVoteHelper(int type) {
        this.type = type;
    }
}
