package com.zaltatro.android.app.player.comment.delegate;

import android.widget.TextView;

/** The quoted reply of a comment row. */
public class ReplyViewHolder {
    public TextView replyText;
}
