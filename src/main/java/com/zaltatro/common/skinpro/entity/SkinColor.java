/*
 * Getters for an alpha and a bitmap, returning 0 and null.
 */
package com.zaltatro.common.skinpro.entity;

import android.graphics.Bitmap;

public class SkinColor {
    public int getAlpha() { return 0;
    }

    public Bitmap getBitmap() { return null;
    }
}
