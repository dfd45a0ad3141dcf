package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;

/** The views of one comment row, kept on the row's view as its tag. */
public class CommentHolderBase {
    public View view;
}
