package com.zaltatro.ktv.android.common.icon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small text tag (a corner mark on an entrance icon). */
public class RoundTextView extends TextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
