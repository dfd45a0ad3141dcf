/*
 * A lazily made singleton, double-checked on a volatile field; getConfig returns null for every
 * key, so callers always see the value missing.
 */
package com.zaltatro.common.config;

public class CommonConfigManager {
    public String getConfig(ConfigKey key) { return null;
    }

    private static volatile CommonConfigManager sInstance;

    public static CommonConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (CommonConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new CommonConfigManager();
                }
            }
        }
        return sInstance;
    }
}
