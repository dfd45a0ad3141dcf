package com.zaltatro.common.skinpro.color;

public class SkinColorUtils {
    public static Object withAlpha(int color, float alpha) { return null;
    }
}
