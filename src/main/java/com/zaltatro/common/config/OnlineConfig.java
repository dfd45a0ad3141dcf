/*
 * Keeps one shared instance, built on first use through double-checked locking on a volatile
 * field, and looks up a value by ConfigKey typed as an org.json JSONTokener.
 */
package com.zaltatro.common.config;

import org.json.JSONTokener;

public class OnlineConfig {
    private static volatile OnlineConfig sInstance;

    public static OnlineConfig getInstance() {
        if (sInstance == null) {
            synchronized (OnlineConfig.class) {
                if (sInstance == null) {
                    sInstance = new OnlineConfig();
                }
            }
        }
        return sInstance;
    }

    public JSONTokener getString(ConfigKey key) { return null;
    }
}
