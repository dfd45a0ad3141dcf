package com.zaltatro.android.netmusic.discovery.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text of a flow item's card (its poster's name). */
public class PrimaryTextView extends TextView {

    public PrimaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
