/*
 * Turns an image into a circle through Glide's BitmapTransformation: transform picks the side
 * length, here the image's shorter side, and the static circle helper does the drawing.
 * CircleCropTransform in this package calls the same helper with the target's shorter side
 * instead. circle scales the source evenly so that its shorter side fills the square, centres it,
 * and paints only a centred circle.
 */
package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Cuts the largest centred circle out of the image, at the image's own size. */
public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circle(pool, toTransform, Math.min(toTransform.getWidth(), toTransform.getHeight()));
    }

    /** @return a size-by-size bitmap holding the source's centre, scaled to cover it, inside a circle */
    static Bitmap circle(BitmapPool pool, Bitmap source, int size) {
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // Example: a 200x100 source with size 100 gives scale 100/100 = 1, and the translate below
        // is ((100-200)/2, 0) = (-50, 0), so the middle 100x100 of the source lies under the
        // circle.
        float scale = size / (float) Math.min(source.getWidth(), source.getHeight());
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - source.getWidth() * scale) / 2, (size - source.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The radius is half the side, so the circle touches all four edges and only pixels inside
        // it are painted.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // Built from getClass, so each subclass, such as CircleCropTransform, gets its own cache
        // id, while all instances of one class share it.
        return getClass().getName();
    }
}
