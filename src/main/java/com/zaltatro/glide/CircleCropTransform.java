package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Centre-crops the image to the target's smaller side and cuts a circle out of it. */
public class CircleCropTransform extends CircleTransformation {

    public CircleCropTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circle(pool, toTransform, Math.min(outWidth, outHeight));
    }
}
