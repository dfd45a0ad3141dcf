package com.zaltatro.common.setting;

public class CommonPrefs {
    public int getAutoClearCacheDays() { return 0;
    }

    public static CommonPrefs getInstance() { return null;
    }

    public long getLastAutoClearCacheTime() { return 0;
    }

    public boolean isPlaylistStateReset() { return false;
    }

    public void putString(String p0, String p1) {
    }

    public void setLastAutoClearCacheTime(long p0) {
    }

    public void setPersonalInfoTime(long p0) {
    }

    public void setPersonalInfoUserId(long p0) {
    }

    public void setPlaylistStateReset(boolean p0) {
    }

    public void setProfileTime(long p0) {
    }

    public void setProfileUserId(long p0) {
    }
}
