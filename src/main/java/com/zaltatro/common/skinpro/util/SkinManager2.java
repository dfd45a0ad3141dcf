package com.zaltatro.common.skinpro.util;

import android.graphics.ColorFilter;

public class SkinManager2 {
    public static ColorFilter createColorFilter(Object p0) { return null;
    }

    public static Object getColorFilter(Object p0) { return null;
    }
}
