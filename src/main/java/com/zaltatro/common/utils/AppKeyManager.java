/*
 * Hands out one lazily created instance whose getKey returns null for every type.
 */
package com.zaltatro.common.utils;

public class AppKeyManager {
    private static volatile AppKeyManager sInstance;

    public static AppKeyManager getInstance() {
        // Double-checked locking on the volatile field means the instance is created only once.
        if (sInstance == null) {
            synchronized (AppKeyManager.class) {
                if (sInstance == null) {
                    sInstance = new AppKeyManager();
                }
            }
        }
        return sInstance;
    }

    public String getKey(int type) { return null;
    }
}
