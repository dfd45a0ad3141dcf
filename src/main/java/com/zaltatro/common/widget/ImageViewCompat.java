package com.zaltatro.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An image view of the common widgets (a live room card's status mark). */
public class ImageViewCompat extends AppCompatImageView {

    public ImageViewCompat(Context context) {
        super(context);
    }

    public ImageViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
