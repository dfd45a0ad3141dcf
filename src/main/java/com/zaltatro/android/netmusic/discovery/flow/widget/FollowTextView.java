package com.zaltatro.android.netmusic.discovery.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A follow button: "+ 关注" until the user follows, then "已关注", selected. */
public class FollowTextView extends TextView {

    public FollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollowed(false);
    }

    public void setFollowed(boolean followed) {
        setSelected(followed);
        setText(followed ? "已关注" : "+ 关注");
    }
}
