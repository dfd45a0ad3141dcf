package com.zaltatro.common.skinpro.color;

public class SkinColorUtils {
    public static Object withAlpha(int p0, float p1) { return null;
    }
}
