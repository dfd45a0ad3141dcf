package com.zaltatro.common.config;

public class SettingsManager {
    public static SettingsManager getInstance() { return null;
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
