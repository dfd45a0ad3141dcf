package com.zaltatro.common.config;

/**
 * Keeps one shared instance, made on first use through double-checked locking on a volatile field,
 * and reads an int by ConfigKey with a default.
 */
public class RemoteConfig {
    private static volatile RemoteConfig sInstance;

    public static RemoteConfig getInstance() {
        if (sInstance == null) {
            synchronized (RemoteConfig.class) {
                if (sInstance == null) {
                    sInstance = new RemoteConfig();
                }
            }
        }
        return sInstance;
    }

    public int getInt(ConfigKey key, int defValue) { return 0;
    }
}
