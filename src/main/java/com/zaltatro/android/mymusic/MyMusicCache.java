package com.zaltatro.android.mymusic;

import java.util.HashMap;
import java.util.Map;

/** My-music counts (favourites, downloads, ...) kept for the run; cleared with the main screen. */
public class MyMusicCache {

    private static final Map<String, Integer> COUNTS = new HashMap<>();

    public static synchronized void put(String key, int count) {
        COUNTS.put(key, count);
    }

    public static synchronized Integer get(String key) {
        return COUNTS.get(key);
    }

    public static synchronized void clear() {
        COUNTS.clear();
    }
}
