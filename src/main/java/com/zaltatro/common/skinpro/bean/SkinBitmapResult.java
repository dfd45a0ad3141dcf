/*
 * An alpha and bitmap pair whose getters return 0 and null.
 */
package com.zaltatro.common.skinpro.bean;

import android.graphics.Bitmap;

public class SkinBitmapResult {
    public int getAlpha() { return 0;
    }

    public Bitmap getBitmap() { return null;
    }
}
