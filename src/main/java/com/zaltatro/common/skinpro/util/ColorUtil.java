package com.zaltatro.common.skinpro.util;

public class ColorUtil {
    public static int applyAlpha(int p0, float p1) { return 0;
    }
}
