/*
 * Decodes a drawable resource into a Bitmap by passing context and id to
 * BitmapUtils.decodeResource.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtils {
    /** The drawable resource's image. */
    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapUtils.decodeResource(context, resId);
    }
}
