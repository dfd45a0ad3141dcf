/*
 * Pool of reusable bitmaps keyed by an int hash, behind a single instance created lazily by the
 * holder class. put files a live bitmap under its key. take removes and returns the oldest bitmap
 * for a key, or null. clear drops every pool and is called when a drawing thread is released.
 */
package com.zaltatro.common.widget.screenbullet.bullet;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 弹幕Bitmap缓存池
 */
public class BulletBitmapCache {
    private BulletBitmapCache() {

    }

    public static BulletBitmapCache getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final BulletBitmapCache INSTANCE = new BulletBitmapCache();
    }

    private HashMap<Integer, ArrayList<Bitmap>> bitmapPool = new HashMap<>();

    public void clear() {
        bitmapPool.clear();
    }

    public void put(int hash, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored so take never hands back an unusable one.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        ArrayList<Bitmap> list = bitmapPool.get(hash);
        if (list == null) {
            list = new ArrayList<>(4);
            bitmapPool.put(hash, list);
        }
        list.add(bitmap);
    }

    public Bitmap take(int hash) {
        Bitmap bitmap;
        ArrayList<Bitmap> list =
                bitmapPool.get(hash);
        // A missing key and an emptied list both give null.
        if (list != null && list.size() > 0) {
            bitmap = list.get(0);
            list.remove(bitmap);
            return bitmap;
        }
        return null;
    }
}
