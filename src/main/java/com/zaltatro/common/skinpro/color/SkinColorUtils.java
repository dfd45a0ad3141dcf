package com.zaltatro.common.skinpro.color;

public class SkinColorUtils {
    public static Object withAlpha(Object p0, float p1) { return null;
    }
}
