package com.zaltatro.common.utils;

import java.util.List;

public class FavoriteManager {
    public static Object a() { return null;
    }

    public void add(Object p0, Object p1, String p2, Object p3) {
    }

    public void addFavorite(Object p0, Object p1, String p2, Object p3) {
    }

    public void addToFavorite(Object p0, Object p1, String p2, Object p3) {
    }

    public void favorite(Object p0, Object p1, String p2, Object p3) {
    }

    public int getCurrentType() { return 0;
    }

    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFavorite(Object p0) { return false;
    }

    public static boolean isFavorite(String p0, long p1) { return false;
    }

    public boolean isFavorite(long p0, String p1, Object p2) { return false;
    }

    public static boolean isFavoriteHash(String p0, long p1) {
        return isFavorite(p0, p1);
    }

    public void notifyFavChanged(boolean p0, Object p1) {
    }

    public static Object toFavItems(List p0) { return null;
    }

    public void toggle(Object p0, Object p1, Object p2, Object p3) {
    }

    public void toggleFavorite(Object p0, Object p1, String p2, Object p3) {
    }

    public interface Callback {
    }

    public static class FavConfig {
        public FavConfig(Object a0, Object a1, String a2, Object a3) {
        }
    }

    public static class FavParams implements Callback {
        public FavParams(Object a0, Object a1, String a2, Object a3) {
        }
    }

    public interface OnFavoriteChangeListener {
    }

    public static class Request {
        public Request(Object a0, Object a1, String a2, Object a3) {
        }

        public Object getFeesDelegate() { return null;
        }

        public Object getMusic() { return null;
        }

        public Object getPageKey() { return null;
        }

        public Object getTag() { return null;
        }
    }
}
