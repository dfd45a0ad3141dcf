package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Covers a band of the image, at its bottom or top, with a colour, so that text over it reads. */
public class OverlayTransformation extends BitmapTransformation {

    private float mHeightRatio;
    private int mColor;
    private int mGravity;

    public OverlayTransformation(Context context) {
        super(context);
    }

    /**
     * @param heightRatio share of the image's height that the band covers
     * @param gravity 0 for a band along the bottom, anything else for the top
     */
    public OverlayTransformation setOverlay(float heightRatio, int color, int gravity) {
        mHeightRatio = heightRatio;
        mColor = color;
        mGravity = gravity;
        return this;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        int height = result.getHeight();
        int band = Math.round(height * mHeightRatio);
        Paint paint = new Paint();
        paint.setColor(mColor);
        float top = mGravity == 0 ? height - band : 0;
        new Canvas(result).drawRect(0, top, result.getWidth(), top + band, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + mHeightRatio + "," + mColor + "," + mGravity;
    }
}
