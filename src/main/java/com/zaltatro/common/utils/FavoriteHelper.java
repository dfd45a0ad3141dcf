package com.zaltatro.common.utils;

public class FavoriteHelper {
    public void addToFavorite(Object p0, Object p1, String p2, Object p3) {
    }

    public static FavoriteHelper getInstance() { return null;
    }

    public static boolean isFavorite(String p0, long p1) { return false;
    }
}
