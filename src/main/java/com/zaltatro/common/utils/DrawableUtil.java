/*
 * Declares a factory for a drawable built from fill colour, stroke colour, stroke width and corner
 * radius.
 */
package com.zaltatro.common.utils;

import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable createStrokeDrawable(int color, int strokeColor, int strokeWidth, int radius) { return null;
    }
}
