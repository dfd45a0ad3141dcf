package com.zaltatro.common.skinpro.util;

import android.graphics.ColorFilter;

public class SkinManager2 {
    public static ColorFilter createColorFilter(Object color) { return null;
    }

    /** A filter that tints a drawable with color (the skin manager's). */
    public static ColorFilter getColorFilter(int color) {
        return com.zaltatro.common.skinpro.manager.SkinManager2.getColorFilter(color);
    }
}
