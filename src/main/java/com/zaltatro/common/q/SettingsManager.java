package com.zaltatro.common.q;

public class SettingsManager {
    private static volatile SettingsManager sInstance;

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    public void setVivoPermissionTipShown(boolean p0) {
    }
}
