/*
 * A static applyAlpha call that takes a packed colour and an alpha fraction.
 */
package com.zaltatro.common.skinpro.util;

public class ColorUtil {
    public static int applyAlpha(int color, float alpha) { return 0;
    }
}
