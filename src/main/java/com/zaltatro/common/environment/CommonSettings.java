package com.zaltatro.common.environment;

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

    public int getInt(int p0, int p1) { return 0;
    }
}
