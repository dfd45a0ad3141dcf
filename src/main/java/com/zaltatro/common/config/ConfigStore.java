/*
 * Keeps one shared instance, created on the first getInstance call through double-checked locking
 * on a volatile field, and looks up strings by ConfigKey.
 */
package com.zaltatro.common.config;

public class ConfigStore {
    private static volatile ConfigStore sInstance;

    public static ConfigStore getInstance() {
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    sInstance = new ConfigStore();
                }
            }
        }
        return sInstance;
    }

    public String getString(ConfigKey key) { return null;
    }
}
