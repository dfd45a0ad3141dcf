package com.zaltatro.android.netmusic.discovery.memory;

import java.util.HashMap;
import java.util.Map;

/** The discovery page's sections kept in memory (by key); clear(null) drops them all. */
public class DiscoveryCache {

    private static final Map<String, Object> SECTIONS = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        SECTIONS.put(key, value);
    }

    public static synchronized void clear(String key) {
        if (key == null) {
            SECTIONS.clear();
        } else {
            SECTIONS.remove(key);
        }
    }
}
