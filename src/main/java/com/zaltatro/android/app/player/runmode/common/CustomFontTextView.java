package com.zaltatro.android.app.player.runmode.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** The run mode's figures (distance, pace, time), drawn in the condensed sans-serif face. */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
    }
}
