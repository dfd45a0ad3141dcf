/*
 * Rounds the corners of an image at its own size. transform paints the source through a clamped
 * BitmapShader into a same-sized ARGB_8888 bitmap, taken from Glide's pool when one is free. It
 * fills only a rounded rectangle covering the whole bitmap. The radii array uses
 * Path.addRoundRect's layout of eight values, an x and a y radius per corner. getId writes out the
 * array's contents, so different radii get different cache ids.
 */
package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/** Rounds the image's corners, each by its own x and y radius. */
public class RoundCornerTransformation extends BitmapTransformation {

    private final float[] mRadii;

    public RoundCornerTransformation(Context context, float radiusX, float radiusY) {
        // Repeats the one x,y pair for all four corners, filling the eight entries addRoundRect
        // reads.
        this(context, new float[] {radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
    }

    /** @param radii x and y radius of the top left, top right, bottom right and bottom left corners */
    public RoundCornerTransformation(Context context, float[] radii) {
        super(context);
        // The array is stored as passed, so later writes to it by the caller change both the
        // drawing and the id.
        mRadii = radii;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), mRadii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: radius 8 on every corner gives the class name followed by [8.0, 8.0, 8.0, 8.0,
        // 8.0, 8.0, 8.0, 8.0].
        return getClass().getName() + Arrays.toString(mRadii);
    }
}
