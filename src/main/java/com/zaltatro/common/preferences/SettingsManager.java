package com.zaltatro.common.preferences;

public class SettingsManager {
    public String getAvatarLocalPath(String p0) {
        // The file an avatar picture is cached in, named by the digest of its address.
        return p0 == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), "avatar/" + com.zaltatro.common.utils.Md5Utils.md5(p0)).getPath();
    }

    public Object getBirthday() {
        return settingsPrefs().getString("birthday", null);
    }

    public boolean getBoolean(String p0, boolean p1) {
        return settingsPrefs().getBoolean(p0, p1);
    }

    public Object getCacheFilePath(Object p0) {
        // A named cache file in the app's cache folder.
        return p0 == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), String.valueOf(p0)).getPath();
    }

    public Object getCacheName() {
        return settingsPrefs().getString("cacheName", null);
    }

    public Object getCachePath() {
        return settingsPrefs().getString("cachePath", null);
    }

    public int getCacheVersion() {
        return settingsPrefs().getInt("cacheVersion", 0);
    }

    public Object getDfid() {
        return settingsPrefs().getString("dfid", null);
    }

    public void getFreeCount() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String p0, int p1) {
        return settingsPrefs().getInt(p0, p1);
    }

    public int getLoginWay() {
        return settingsPrefs().getInt("loginWay", 0);
    }

    public int getRemainCount() {
        return settingsPrefs().getInt("remainCount", 0);
    }

    public String getStoredValue() {
        return settingsPrefs().getString("storedValue", null);
    }

    public String getStudentAuthUrl() {
        return settingsPrefs().getString("studentAuthUrl", null);
    }

    public boolean isOfflineMode() {
        return settingsPrefs().getBoolean("offlineMode", false);
    }

    public boolean isOldLogin() {
        return settingsPrefs().getBoolean("oldLogin", false);
    }

    public boolean isOnlyWifi() {
        return settingsPrefs().getBoolean("onlyWifi", false);
    }

    public boolean isTabOffsetEnabled() {
        return settingsPrefs().getBoolean("tabOffsetEnabled", false);
    }

    public boolean isWifiOnly() {
        return settingsPrefs().getBoolean("wifiOnly", false);
    }

    public void putBoolean(String p0, boolean p1) {
        putSetting(p0, p1);
    }

    public void putInt(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void putTime(String p0, Object p1) {
        putSetting(p0, p1);
    }

    public void putValue(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void saveFanBadge(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void setBirthday(String p0) {
        putSetting("birthday", p0);
    }

    public void setCacheVersion(int p0) {
        putSetting("cacheVersion", p0);
    }

    public void setFirstRun(boolean p0) {
        putSetting("firstRun", p0);
    }

    public void setLoggedIn(boolean p0) {
        putSetting("loggedIn", p0);
    }

    public void setLoginChanged(boolean p0) {
        putSetting("loginChanged", p0);
    }

    public void setLoginExtension(Object p0) {
        putSetting("loginExtension", p0);
    }

    public void setLoginExtra(Object p0) {
        putSetting("loginExtra", p0);
    }

    public void setLoginRefreshed(boolean p0) {
        putSetting("loginRefreshed", p0);
    }

    public void setLoginWay(int p0) {
        putSetting("loginWay", p0);
    }

    public void setUserMusicType(int p0) {
        putSetting("userMusicType", p0);
    }

    public void setUserState(int p0) {
        putSetting("userState", p0);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final SettingsManager INSTANCE = new SettingsManager();

    private static android.content.SharedPreferences settingsPrefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }

    private static void putSetting(String key, Object value) {
        android.content.SharedPreferences.Editor e = settingsPrefs().edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }
}
