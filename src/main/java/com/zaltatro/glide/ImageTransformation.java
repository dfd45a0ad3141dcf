package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Fits a preview's image (each frame of a GIF) into the target, keeping its shape; a smaller one stays as it is. */
public class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        if (scale >= 1f) {
            return toTransform;
        }
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    @Override
    public String getId() {
        return "com.zaltatro.glide.ImageTransformation";
    }
}
