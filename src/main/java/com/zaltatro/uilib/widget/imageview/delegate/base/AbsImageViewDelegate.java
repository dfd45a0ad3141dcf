/*
 * Base image view delegate. For values the view already holds (a scale type, drawable or colour
 * filter), it hands the same object back. For a drawable still to be loaded from a uri, resource
 * id or bitmap, it returns null.
 */
package com.zaltatro.uilib.widget.imageview.delegate.base;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/** An image view delegate that leaves every value as the view was given it. */
public abstract class AbsImageViewDelegate extends AbsViewDelegate<ImageView> implements IImageViewDelegate {

    @Override
    public ScaleType getScaleType(ScaleType scaleType) {
        return scaleType;
    }

    @Override
    public Drawable getWarpDrawable(Drawable drawable) {
        return drawable;
    }

    @Override
    public Drawable getWarpDrawable(Uri uri) {
        return null;
    }

    @Override
    public Drawable getWarpDrawable(int drawable) {
        return null;
    }

    @Override
    public Drawable getWarpDrawable(Bitmap drawable) {
        return null;
    }

    @Override
    public ColorFilter getColorFilter(ColorFilter colorFilter) {
        return colorFilter;
    }
}
