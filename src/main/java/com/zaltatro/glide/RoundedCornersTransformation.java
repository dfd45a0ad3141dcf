package com.zaltatro.glide;

import android.content.Context;

/** Rounds all four corners of the image by one radius in pixels. */
public class RoundedCornersTransformation extends RoundCornerTransformation {

    public RoundedCornersTransformation(Context context, int radius) {
        super(context, radius, radius);
    }
}
