/*
 * Declares the hooks an ImageView delegate implements: each takes a scale type, an image source
 * (drawable, URI, resource id or bitmap) or a color filter given to the view, and returns a value
 * of the matching type.
 */
package com.zaltatro.uilib.widget.imageview.delegate.base;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zaltatro.uilib.widget.baseDelegate.IViewDelegate;

public interface IImageViewDelegate extends IViewDelegate<ImageView> {

  ScaleType getScaleType(ScaleType scaleType);

  Drawable getWarpDrawable(Drawable drawable);

  Drawable getWarpDrawable(Uri uri);

  Drawable getWarpDrawable(int drawable);

  Drawable getWarpDrawable(Bitmap drawable);

  ColorFilter getColorFilter(ColorFilter colorFilter);

}
