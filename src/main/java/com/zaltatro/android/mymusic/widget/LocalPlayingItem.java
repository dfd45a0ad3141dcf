package com.zaltatro.android.mymusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of the song now playing in a local list, which the song adapters hand back as it is. */
public class LocalPlayingItem extends LinearLayout {

    public LocalPlayingItem(Context context) {
        super(context);
    }

    public LocalPlayingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
