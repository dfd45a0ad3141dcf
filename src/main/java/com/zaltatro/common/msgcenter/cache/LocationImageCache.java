package com.zaltatro.common.msgcenter.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

/** The map pictures of shared places that are on this device, decoded once and kept while they are shown. */
public class LocationImageCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8);

    /** The picture at that local path, or null when there is none. */
    public static Bitmap getBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = CACHE.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                CACHE.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
