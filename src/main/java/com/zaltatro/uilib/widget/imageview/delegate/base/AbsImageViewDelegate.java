package com.zaltatro.uilib.widget.imageview.delegate.base;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/**
 * An image view delegate that replaces nothing: each hook answers null, which keeps the value the
 * ImageView was given.
 */
public abstract class AbsImageViewDelegate extends AbsViewDelegate<ImageView> implements IImageViewDelegate {

    @Override
    public ImageView.ScaleType getScaleType(ImageView.ScaleType scaleType) {
        return null;
    }

    @Override
    public Drawable getWarpDrawable(Drawable drawable) {
        return null;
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
        return null;
    }
}
