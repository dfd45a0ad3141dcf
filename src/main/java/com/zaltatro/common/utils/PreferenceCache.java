/*
 * Keeps one lazily created PreferenceCache per process, handed out by getInstance; release does
 * nothing.
 */
package com.zaltatro.common.utils;

public class PreferenceCache {
    private static volatile PreferenceCache sInstance;

    public static PreferenceCache getInstance() {
        if (sInstance == null) {
            synchronized (PreferenceCache.class) {
                // The volatile field plus this second check under the class lock make racing first
                // calls share one instance.
                if (sInstance == null) {
                    sInstance = new PreferenceCache();
                }
            }
        }
        return sInstance;
    }

    public void release() {
    }
}
