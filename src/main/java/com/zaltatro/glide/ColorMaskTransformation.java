/*
 * Tints a whole image with one colour. transform copies the source into a new mutable ARGB_8888
 * bitmap, leaving toTransform untouched, and paints mColor over every pixel. getId appends that
 * colour, so each colour is cached separately.
 */
package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Lays one colour, usually translucent, over the whole image. */
public class ColorMaskTransformation extends BitmapTransformation {

    private final int mColor;

    public ColorMaskTransformation(Context context, int color) {
        super(context);
        mColor = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(mColor);
        return result;
    }

    @Override
    public String getId() {
        // The colour int is appended in decimal, so two masks differ in id exactly when their
        // colours differ.
        return getClass().getName() + mColor;
    }
}
