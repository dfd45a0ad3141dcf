package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The user centre's round head picture (its pictures come circle-cropped). */
public class UCenterHeadImageView extends ImageView {

    public UCenterHeadImageView(Context context) {
        super(context);
    }

    public UCenterHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
