package com.zaltatro.common;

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

    public void setPrivacyAgreed(boolean p0) {
    }
}
