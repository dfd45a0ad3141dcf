package com.zaltatro.common.skinpro.cache;

import android.graphics.Bitmap;

public class SkinBitmapCache {
    public Bitmap getBackgroundBitmap() { return null;
    }

    public static SkinBitmapCache getInstance() { return null;
    }
}
