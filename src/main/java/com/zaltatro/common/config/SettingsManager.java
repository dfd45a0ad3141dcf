package com.zaltatro.common.config;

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

    public int getMaxPlaylistCount() { return 0;
    }

    public int getPackageStatus() { return 0;
    }

    public int getRemainCount() { return 0;
    }

    public Object getUserToken() { return null;
    }

    public boolean isSkinBlurEnabled() { return false;
    }

    public void setProfileUpdateTime(long p0) {
    }

    public void setVipAdRecord(Object p0) {
    }

    public void setVipUpdateTime(long p0) {
    }
}
