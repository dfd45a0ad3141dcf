package com.zaltatro.android.app.common.comment.util;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/** The colours of the comment and moment pages, taken from the current skin. */
public class CommentColorUtils {

    /** The skin's colour of the given type with its alpha scaled by alpha (0..1). */
    public static int getAlphaColor(SkinColorType type, double alpha) {
        return SkinManager2.getInstance().getColor(type, (float) alpha);
    }

    /** The skin's colour of type at alpha (0..255). */
    public static int getColorWithAlpha(com.zaltatro.common.skinpro.type.SkinColorType type, int alpha) {
        return (alpha << 24) | (SkinManager2.getInstance().getColor(type) & 0xFFFFFF);
    }
}
