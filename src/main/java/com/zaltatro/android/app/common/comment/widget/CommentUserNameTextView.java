package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A comment's user name: one line, cut with an ellipsis when it runs past its room. */
public class CommentUserNameTextView extends TextView {

    public CommentUserNameTextView(Context context) {
        this(context, null);
    }

    public CommentUserNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
