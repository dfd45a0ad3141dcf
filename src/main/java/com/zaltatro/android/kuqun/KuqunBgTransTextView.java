package com.zaltatro.android.kuqun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The background band behind a kuqun card's name: a colour the group chose, or nothing (KuqunHelper.applyBackground). */
public class KuqunBgTransTextView extends TextView {

    public KuqunBgTransTextView(Context context) {
        super(context);
    }

    public KuqunBgTransTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
