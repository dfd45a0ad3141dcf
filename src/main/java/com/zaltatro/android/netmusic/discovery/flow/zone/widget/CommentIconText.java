package com.zaltatro.android.netmusic.discovery.flow.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A moment's like or comment count beside its icon; a liked moment shows it selected. */
public class CommentIconText extends TextView {
    public CommentIconText(Context context) {
        super(context);
    }

    public CommentIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLike(boolean liked) {
        setSelected(liked);
    }
}
