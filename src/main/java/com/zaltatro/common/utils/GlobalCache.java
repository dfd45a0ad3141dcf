/*
 * Lazily built process-wide singleton with a boolean put by key.
 */
package com.zaltatro.common.utils;

public class GlobalCache {
    private static volatile GlobalCache sInstance;

    public static GlobalCache getInstance() {
        // Double-checked locking; volatile makes the built instance visible across threads.
        if (sInstance == null) {
            synchronized (GlobalCache.class) {
                if (sInstance == null) {
                    sInstance = new GlobalCache();
                }
            }
        }
        return sInstance;
    }

    public void put(String key, boolean value) {
    }
}
