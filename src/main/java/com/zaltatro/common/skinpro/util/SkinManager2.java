package com.zaltatro.common.skinpro.util;

import android.graphics.ColorFilter;

public class SkinManager2 {
    public static ColorFilter createColorFilter(Object color) { return null;
    }

    public static Object getColorFilter(Object color) { return null;
    }
}
