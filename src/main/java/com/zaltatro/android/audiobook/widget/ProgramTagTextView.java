package com.zaltatro.android.audiobook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small tag beside a program's or audiobook's title; its rows hide it when there is no tag.
 */
public class ProgramTagTextView extends TextView {

    public ProgramTagTextView(Context context) {
        super(context);
    }

    public ProgramTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgramTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
