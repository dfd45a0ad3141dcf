/*
 * A lazily created singleton that passes favourite requests and membership checks on to
 * FavoriteManager.
 */
package com.zaltatro.common.utils;

public class FavoriteHelper {
    public void addToFavorite(Object page, Object music, String tag, Object callback) {
        FavoriteManager.getInstance().addFavorite(page, music, tag, callback);
    }

    private static volatile FavoriteHelper sInstance;

    public static FavoriteHelper getInstance() {
        // Because the field is volatile, other threads see the instance only once it is fully
        // built; the second null check under the lock stops two threads that both saw null from
        // each creating one.
        if (sInstance == null) {
            synchronized (FavoriteHelper.class) {
                if (sInstance == null) {
                    sInstance = new FavoriteHelper();
                }
            }
        }
        return sInstance;
    }

    public static boolean isFavorite(String hash, long mixId) {
        return FavoriteManager.isFavorite(hash, mixId);
    }
}
