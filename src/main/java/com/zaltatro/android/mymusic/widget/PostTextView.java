package com.zaltatro.android.mymusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The line of a playlist row that tells whether the playlist has been posted to the user's page. */
public class PostTextView extends TextView {

    public PostTextView(Context context) {
        super(context);
    }

    public PostTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
