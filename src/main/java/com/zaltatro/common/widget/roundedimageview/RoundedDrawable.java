/*
 * Paints a bitmap through a clamped BitmapShader, shaped as a rounded rectangle or an oval. On
 * each bounds or scale-type change, the bitmap's rectangle is mapped into the bounds: it fills
 * them for FIT_XY and is otherwise scaled to fit and centred. The same matrix positions the
 * shader, so the drawn shape covers exactly the scaled image. fromDrawable converts other
 * drawables by reusing their bitmap or by rendering them once.
 */
package com.zaltatro.common.widget.roundedimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Draws a bitmap with round corners (or as an oval). */
public class RoundedDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mCornerRadius;
    private boolean mOval;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

    public RoundedDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /** The drawable itself when it is already rounded, else a rounded copy of its pixels. */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            return bm == null ? drawable : new RoundedDrawable(bm);
        }
        // Drawables with no intrinsic size (-1) or a size of zero are rendered at 1 pixel at
        // least. The snapshot is taken here once.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new RoundedDrawable(bm);
    }

    public RoundedDrawable setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        mOval = oval;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null) {
            mScaleType = scaleType;
        }
        // Recomputes the matrix now, because setting unchanged bounds again would not call
        // onBoundsChange.
        onBoundsChange(getBounds());
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        mBounds.set(bounds);
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // For example, a 100x50 bitmap in 200x200 bounds with CENTER scales by 2 to 200x100 and
        // sits 50 from the top, while FILL stretches it to 200x200. Scale types other than FIT_XY
        // all take CENTER.
        m.setRectToRect(src, mBounds,
                mScaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
        // mBounds becomes the scaled image's rectangle, so draw shapes the image itself rather
        // than the whole bounds.
        m.mapRect(mBounds, src);
        mPaint.getShader().setLocalMatrix(m);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mOval) {
            canvas.drawOval(mBounds, mPaint);
        } else {
            // mCornerRadius stays 0 until set, which gives square corners.
            canvas.drawRoundRect(mBounds, mCornerRadius, mCornerRadius, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Corners outside the shape are left unpainted, so opacity is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
