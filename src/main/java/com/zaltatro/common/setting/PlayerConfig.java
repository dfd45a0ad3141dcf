package com.zaltatro.common.setting;

public class PlayerConfig {
    public String getCacheDirectory() {
        return settingsPrefs().getString("cacheDirectory", null);
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getLyricBackgroundColor() {
        return settingsPrefs().getInt("lyricBackgroundColor", 0);
    }

    public int getLyricFrontColor() {
        return settingsPrefs().getInt("lyricFrontColor", 0);
    }

    public int getPlayerStateCode() {
        return settingsPrefs().getInt("playerStateCode", 0);
    }

    public boolean isDlnaEnabled() {
        return settingsPrefs().getBoolean("dlnaEnabled", false);
    }

    public boolean isFriendMsgNotifyEnabled() {
        return settingsPrefs().getBoolean("friendMsgNotifyEnabled", false);
    }

    public boolean isFxFollowNotifyEnabled() {
        return settingsPrefs().getBoolean("fxFollowNotifyEnabled", false);
    }

    public boolean isFxVideoNotifyEnabled() {
        return settingsPrefs().getBoolean("fxVideoNotifyEnabled", false);
    }

    public boolean isGpsFallbackTipShown() {
        return settingsPrefs().getBoolean("gpsFallbackTipShown", false);
    }

    public boolean isGpsRunMode() {
        return settingsPrefs().getBoolean("gpsRunMode", false);
    }

    public boolean isHwPushSwitchOn() {
        return settingsPrefs().getBoolean("hwPushSwitchOn", false);
    }

    public boolean isMsgNotifyEnabled() {
        return settingsPrefs().getBoolean("msgNotifyEnabled", false);
    }

    public boolean isPushSwitchOn() {
        return settingsPrefs().getBoolean("pushSwitchOn", false);
    }

    public boolean isRecommendTitleEnabled() {
        return settingsPrefs().getBoolean("recommendTitleEnabled", false);
    }

    public boolean isSpecialNotifyEnabled() {
        return settingsPrefs().getBoolean("specialNotifyEnabled", false);
    }

    public void setDlnaEnabled(boolean p0) {
        putSetting("dlnaEnabled", p0);
    }

    public void setGpsFallbackTipShown(boolean p0) {
        putSetting("gpsFallbackTipShown", p0);
    }

    public void setLastUserId(String p0) {
        putSetting("lastUserId", p0);
    }

    public void setRunModeActive(boolean p0) {
        putSetting("runModeActive", p0);
    }

    public void setRunnerTabShown(boolean p0) {
        putSetting("runnerTabShown", p0);
    }

    public void setSoundEffectEnabled(boolean p0) {
        putSetting("soundEffectEnabled", p0);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final PlayerConfig INSTANCE = new PlayerConfig();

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
