/*
 * Keeps singer details in a static map keyed by singer id until clear(); all three methods lock
 * the class, and a repeated put replaces the earlier detail.
 */
package com.zaltatro.android.netmusic.bills.singer.detail;

import java.util.HashMap;
import java.util.Map;

/** Singer details fetched this run (by singer id). */
public class SingerDetailCache {

    private static final Map<Long, Object> DETAILS = new HashMap<>();

    public static synchronized void put(long singerId, Object detail) {
        DETAILS.put(singerId, detail);
    }

    public static synchronized Object get(long singerId) {
        return DETAILS.get(singerId);
    }

    public static synchronized void clear() {
        DETAILS.clear();
    }
}
