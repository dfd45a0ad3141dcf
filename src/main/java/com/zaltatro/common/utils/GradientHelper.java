package com.zaltatro.common.utils;

public class GradientHelper {
    private static volatile GradientHelper sInstance;

    public static GradientHelper getInstance() {
        if (sInstance == null) {
            synchronized (GradientHelper.class) {
                if (sInstance == null) {
                    sInstance = new GradientHelper();
                }
            }
        }
        return sInstance;
    }

    public Object gradient(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) { return null;
    }
}
