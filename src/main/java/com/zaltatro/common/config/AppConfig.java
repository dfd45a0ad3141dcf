package com.zaltatro.common.config;

public class AppConfig {
    private static volatile AppConfig sInstance;

    public static AppConfig getInstance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    public int getInt(ConfigKey p0, int p1) { return 0;
    }
}
