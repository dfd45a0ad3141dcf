/*
 * A single shared SdkKeyManager, built on the first getInstance call; getKey returns null for
 * every type.
 */
package com.zaltatro.common.utils;

public class SdkKeyManager {
    private static volatile SdkKeyManager sInstance;

    public static SdkKeyManager getInstance() {
        if (sInstance == null) {
            synchronized (SdkKeyManager.class) {
                // Rechecking inside the lock means concurrent first calls all receive the same
                // instance.
                if (sInstance == null) {
                    sInstance = new SdkKeyManager();
                }
            }
        }
        return sInstance;
    }

    public String getKey(int type) { return null;
    }
}
