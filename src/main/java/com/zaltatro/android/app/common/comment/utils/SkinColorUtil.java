/*
 * Asks the shared skin manager for the colour of a skin type, passing the caller's alpha on as a
 * float.
 */
package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/** A skin colour with its alpha scaled (0..1). */
public class SkinColorUtil {

    public static int getColor(SkinColorType type, double alpha) {
        // The cast narrows alpha to float precision, so alphas closer together than float can hold
        // map to the same value.
        return SkinManager2.getInstance().getColor(type, (float) alpha);
    }
}
