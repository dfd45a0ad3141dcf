package com.zaltatro.common.skinpro.utils;

public class SkinColorUtils {
    public static int adjustAlpha(int p0, float p1) {
        // The colour with its alpha scaled by the factor (0 to 1).
        int alpha = Math.round(android.graphics.Color.alpha(p0) * Math.max(0f, Math.min(1f, p1)));
        return (alpha << 24) | (p0 & 0x00FFFFFF);
    }

    public static int applyAlpha(int p0, float p1) {
        return adjustAlpha(p0, p1);
    }

    public static int getAlphaColor(int p0, float p1) {
        return adjustAlpha(p0, p1);
    }

    public static int withAlpha(int p0, float p1) {
        return adjustAlpha(p0, p1);
    }
}
