package com.zaltatro.common.config;

public class CommonSettings {
    private static volatile CommonSettings sInstance;

    public static CommonSettings getInstance() {
        if (sInstance == null) {
            synchronized (CommonSettings.class) {
                if (sInstance == null) {
                    sInstance = new CommonSettings();
                }
            }
        }
        return sInstance;
    }

    public boolean isDefaultClipEnabled() { return false;
    }
}
