package com.zaltatro.android.mymusic;

/** The my-music tab's state for a run: whether its lists were loaded; reset and cleared when the main screen ends. */
public class MyMusicHelper {

    private static boolean loaded;

    public static void setLoaded(boolean value) {
        loaded = value;
    }

    public static void reset() {
        loaded = false;
    }

    public static void clear() {
        MyMusicCache.clear();
    }
}
