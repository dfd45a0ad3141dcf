package com.zaltatro.android.musiccloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The card of a karaoke work that a dynamic forwards. */
public class MZDynamicKtvForwardView extends LinearLayout {

    public MZDynamicKtvForwardView(Context context) {
        super(context);
    }

    public MZDynamicKtvForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
