package com.zaltatro.android.app.fanxing.live.head;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The live page's head (the followed anchors' strip above the room list). */
public class LiveHeadView extends FrameLayout {

    public LiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
