package com.zaltatro.common.utils;

public class GradientHelper {
    public static GradientHelper getInstance() { return null;
    }

    public Object gradient(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) { return null;
    }
}
