package com.zaltatro.common.preferences;

public class SettingsManager {
    public String getAvatarLocalPath(String p0) { return null;
    }

    public Object getBirthday() { return null;
    }

    public boolean getBoolean(String p0, boolean p1) { return false;
    }

    public Object getCacheFilePath(Object p0) { return null;
    }

    public Object getCacheName() { return null;
    }

    public Object getCachePath() { return null;
    }

    public int getCacheVersion() { return 0;
    }

    public Object getDfid() { return null;
    }

    public void getFreeCount() {
    }

    public static SettingsManager getInstance() { return null;
    }

    public int getInt(String p0, int p1) { return 0;
    }

    public int getLoginWay() { return 0;
    }

    public int getRemainCount() { return 0;
    }

    public String getStoredValue() { return null;
    }

    public String getStudentAuthUrl() { return null;
    }

    public boolean isOfflineMode() { return false;
    }

    public boolean isOldLogin() { return false;
    }

    public boolean isOnlyWifi() { return false;
    }

    public boolean isTabOffsetEnabled() { return false;
    }

    public boolean isWifiOnly() { return false;
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public void putInt(String p0, int p1) {
    }

    public void putTime(String p0, Object p1) {
    }

    public void putValue(String p0, int p1) {
    }

    public void saveFanBadge(String p0, int p1) {
    }

    public void setBirthday(String p0) {
    }

    public void setCacheVersion(int p0) {
    }

    public void setFirstRun(boolean p0) {
    }

    public void setLoggedIn(boolean p0) {
    }

    public void setLoginChanged(boolean p0) {
    }

    public void setLoginExtension(Object p0) {
    }

    public void setLoginExtra(Object p0) {
    }

    public void setLoginRefreshed(boolean p0) {
    }

    public void setLoginWay(int p0) {
    }

    public void setUserMusicType(int p0) {
    }

    public void setUserState(int p0) {
    }
}
