/*
 * A static getColorFilter call taking a colour, separate from the manager package's class of the
 * same name.
 */
package com.zaltatro.common.skinpro.utils;

import android.graphics.ColorFilter;

public class SkinManager2 {
    public static ColorFilter getColorFilter(int color) { return null;
    }
}
