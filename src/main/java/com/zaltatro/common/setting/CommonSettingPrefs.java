/*
 * A shared settings object over the SettingsFile store for the download path, token times, tab,
 * skin check, badge and sound settings. Getters read a fixed key with a default (null for text, 0
 * for numbers, false for flags), and setters write through putSetting. getUserToken is the one
 * getter that does not read this store. getStorageCheckStatus and getStarVipType hand back stored
 * text typed as Object.
 */
package com.zaltatro.common.setting;

public class CommonSettingPrefs extends com.zaltatro.common.preferences.SettingsFile {
    public String getDownloadPath() {
        // This reads null until setDownloadPath has stored a path, so callers see null before any
        // path is set.
        return settingsPrefs().getString("downloadPath", null);
    }

    public int getFollowTabIndex() {
        // This reads 0, the first tab, until setFollowTabIndex stores another index under
        // "followTabIndex".
        return settingsPrefs().getInt("followTabIndex", 0);
    }

    public static CommonSettingPrefs getInstance() {
        return INSTANCE;
    }

    public long getLastSkinCheckTime() {
        // This reads 0 until setLastSkinCheckTime stores a time, so the first check compares
        // against 0.
        return settingsPrefs().getLong("lastSkinCheckTime", 0L);
    }

    public Object getStorageCheckStatus() {
        // The value is stored text returned as Object; a caller must cast or convert it, and it
        // reads null when nothing is stored.
        return settingsPrefs().getString("storageCheckStatus", null);
    }

    public long getTokenSaveTime() {
        // This reads 0 until setTokenSaveTime has stored a time; setTokenValidDays keeps its day
        // count under the separate key "tokenValidDays".
        return settingsPrefs().getLong("tokenSaveTime", 0L);
    }

    /** The signed-in user's token, as the sign-in keeps it (the main screen hands it to the environment at start). */
    public CharSequence getUserToken() {
        // The value comes straight from EnvironmentHelper and not from this store, so it can
        // differ from SettingsManager.getUserToken, which reads the stored "userToken".
        return com.zaltatro.common.environment.EnvironmentHelper.getUserToken();
    }

    public boolean isAutoSwitchOn() {
        return settingsPrefs().getBoolean("autoSwitchOn", false);
    }

    public boolean isDefaultPathInUse() {
        // Paired with setDefaultPathInUse on "defaultPathInUse"; this reads false until that
        // setter runs.
        return settingsPrefs().getBoolean("defaultPathInUse", false);
    }

    public boolean isOnlyWifiAlerted() {
        return settingsPrefs().getBoolean("onlyWifiAlerted", false);
    }

    public boolean isSyncFlagApplied() {
        // Paired with setSyncFlagApplied on "syncFlagApplied"; this reads false until that setter
        // runs.
        return settingsPrefs().getBoolean("syncFlagApplied", false);
    }

    public boolean isViperEchoAutoEnabled() {
        return settingsPrefs().getBoolean("viperEchoAutoEnabled", false);
    }

    public void setAppExited(boolean appExited) {
        putSetting("appExited", appExited);
    }

    public void setDefaultPathInUse(boolean defaultPathInUse) {
        putSetting("defaultPathInUse", defaultPathInUse);
    }

    public void setDownloadPath(String downloadPath) {
        putSetting("downloadPath", downloadPath);
    }

    public void setFollowTabIndex(int followTabIndex) {
        putSetting("followTabIndex", followTabIndex);
    }

    public void setLastSkinCheckTime(long lastSkinCheckTime) {
        putSetting("lastSkinCheckTime", lastSkinCheckTime);
    }

    public void setSyncFlagApplied(boolean syncFlagApplied) {
        putSetting("syncFlagApplied", syncFlagApplied);
    }

    public void setTokenSaveTime(long tokenSaveTime) {
        putSetting("tokenSaveTime", tokenSaveTime);
    }

    public void setTokenValidDays(int tokenValidDays) {
        putSetting("tokenValidDays", tokenValidDays);
    }

    public String getFanBadgeSingerId() {
        return settingsPrefs().getString("fanBadgeSingerId", null);
    }

    public String getFanBadgeUrl() {
        return settingsPrefs().getString("fanBadgeUrl", null);
    }

    public Object getStarVipType() {
        return settingsPrefs().getString("starVipType", null);
    }

    /**
     * One object, made at class initialization; getInstance returns it to every caller.
     */
    private static final CommonSettingPrefs INSTANCE = new CommonSettingPrefs();

    /** How hard a shake must be for shake-to-switch (the page switches shaking on and off). */
    public int getSwingAccuracy() {
        return settingsPrefs().getInt("swingAccuracy", 0);
    }

    /** Whether the user turned the sound effect off. */
    public boolean isWyfEffectOff() {
        return settingsPrefs().getBoolean("wyfEffectOff", false);
    }
}
