package com.zaltatro.android.app.player.model.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The chosen play times of songs, by hash (the first is where a clip of the song starts). */
public class SongTimeCache {
    public static final Map<String, long[]> HASH_TIMES = new ConcurrentHashMap<>();
}
