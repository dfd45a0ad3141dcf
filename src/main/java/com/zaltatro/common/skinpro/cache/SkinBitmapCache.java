/*
 * A lazily created shared cache whose background bitmap lookup returns null.
 */
package com.zaltatro.common.skinpro.cache;

import android.graphics.Bitmap;

public class SkinBitmapCache {
    public Bitmap getBackgroundBitmap() { return null;
    }

    /**
     * Volatile because getInstance reads it outside the lock before creating it once.
     */
    private static volatile SkinBitmapCache sInstance;

    public static SkinBitmapCache getInstance() {
        if (sInstance == null) {
            synchronized (SkinBitmapCache.class) {
                if (sInstance == null) {
                    sInstance = new SkinBitmapCache();
                }
            }
        }
        return sInstance;
    }
}
