package com.zaltatro.android.x;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.zaltatro.common.skinpro.cache.SkinBitmapCache;

/**
 * Gives the background of the current image skin, for bars that lie over it.
 */
public class SkinBackgroundHelper {

    /** The image skin's background, or null while no skin image is loaded. */
    public static Drawable getBackground() {
        Bitmap bitmap = SkinBitmapCache.getInstance().getBackgroundBitmap();
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }

    /** The alternate image skin draws its bars over the same skin image. */
    public static Drawable getAltBackground() {
        return getBackground();
    }
}
