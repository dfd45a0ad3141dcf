package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picture of a karaoke work that a dynamic forwards. */
public class KtvDynamicForwardImageView extends ImageView {

    public KtvDynamicForwardImageView(Context context) {
        super(context);
    }

    public KtvDynamicForwardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
