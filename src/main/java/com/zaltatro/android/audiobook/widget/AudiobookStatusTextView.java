package com.zaltatro.android.audiobook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The status label on an audiobook's cover (finished, updating); its rows set the text.
 */
public class AudiobookStatusTextView extends TextView {

    public AudiobookStatusTextView(Context context) {
        super(context);
    }

    public AudiobookStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
