/*
 * Scales a packed ARGB colour's own alpha by a clamped factor; applyAlpha and withAlpha are
 * aliases that delegate to adjustAlpha.
 */
package com.zaltatro.common.skinpro.util;

public class SkinColorUtils {
    public static int adjustAlpha(int color, float factor) {
        // The colour with its alpha scaled by the factor (0 to 1).
        int alpha = Math.round(android.graphics.Color.alpha(color) * Math.max(0f, Math.min(1f, factor)));
        // For example, 0x80FF0000 with factor 0.5 gives alpha 64, so the result is 0x40FF0000; the
        // mask keeps the RGB bits unchanged.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    public static int applyAlpha(int color, float alpha) {
        return adjustAlpha(color, alpha);
    }

    public static int withAlpha(int color, float alpha) {
        return adjustAlpha(color, alpha);
    }
}
