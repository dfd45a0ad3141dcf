package com.zaltatro.common.skinpro.color;

/** A colour with its alpha set to a share of full: the skin's colour helper, under this package's name. */
public class SkinColorUtils {
    public static int withAlpha(int color, float alpha) {
        return com.zaltatro.common.skinpro.util.SkinColorUtils.withAlpha(color, alpha);
    }
}
