package com.zaltatro.common.utils;

public class FavoriteHelper {
    public void addToFavorite(Object p0, Object p1, String p2, Object p3) {
        FavoriteManager.getInstance().addFavorite(p0, p1, p2, p3);
    }

    private static volatile FavoriteHelper sInstance;

    public static FavoriteHelper getInstance() {
        if (sInstance == null) {
            synchronized (FavoriteHelper.class) {
                if (sInstance == null) {
                    sInstance = new FavoriteHelper();
                }
            }
        }
        return sInstance;
    }

    public static boolean isFavorite(String p0, long p1) {
        return FavoriteManager.isFavorite(p0, p1);
    }
}
