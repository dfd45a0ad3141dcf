/*
 * Gives the process one shared instance, made on the first getInstance() call with double-checked
 * locking over a volatile field; init() performs no work.
 */
package com.zaltatro.common.app.init;

public class AppInitializer {
    private static volatile AppInitializer sInstance;

    public static AppInitializer getInstance() {
        if (sInstance == null) {
            synchronized (AppInitializer.class) {
                if (sInstance == null) {
                    sInstance = new AppInitializer();
                }
            }
        }
        return sInstance;
    }

    public void init() {
    }
}
