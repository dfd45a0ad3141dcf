package com.zaltatro.common.config;

public class PlayerConfig {
    public static Object playMode;

    public boolean appConfigMusicIdentifyPlug() { return false;
    }

    public static Object b() { return null;
    }

    public int getAutoEqSetting() {
        return settingsPrefs().getInt("autoEqSetting", 0);
    }

    public Object getCarEffectConfig() {
        return settingsPrefs().getString("carEffectConfig", null);
    }

    public int getEffectMode() {
        return settingsPrefs().getInt("effectMode", 0);
    }

    public int getEqMode() {
        return settingsPrefs().getInt("eqMode", 0);
    }

    public int getHeadsetMode() {
        return settingsPrefs().getInt("headsetMode", 0);
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public String getLastPcMid(long p0) { return null;
    }

    public String getLastPcName(long p0) { return null;
    }

    public int getPlayerMode() {
        return settingsPrefs().getInt("playerMode", 0);
    }

    public int getPlayerState() {
        return settingsPrefs().getInt("playerState", 0);
    }

    public int getPresetEffect() {
        return settingsPrefs().getInt("presetEffect", 0);
    }

    public String getRootPath() {
        return settingsPrefs().getString("rootPath", null);
    }

    public int getRunModeStatus() {
        return settingsPrefs().getInt("runModeStatus", 0);
    }

    public int getWyfEffectMode() {
        return settingsPrefs().getInt("wyfEffectMode", 0);
    }

    public boolean isAutoEqEnabled() {
        return settingsPrefs().getBoolean("autoEqEnabled", false);
    }

    public boolean isCarLyricOn() {
        return settingsPrefs().getBoolean("carLyricOn", false);
    }

    public boolean isDefaultStartupSoundOn() {
        return settingsPrefs().getBoolean("defaultStartupSoundOn", false);
    }

    public boolean isDeskLyricLocked() {
        return settingsPrefs().getBoolean("deskLyricLocked", false);
    }

    public boolean isDeskLyricOn() {
        return settingsPrefs().getBoolean("deskLyricOn", false);
    }

    public boolean isEffectModeOn() {
        return settingsPrefs().getBoolean("effectModeOn", false);
    }

    public boolean isEqEnabled() {
        return settingsPrefs().getBoolean("eqEnabled", false);
    }

    public boolean isFirstToggleOn() {
        return settingsPrefs().getBoolean("firstToggleOn", true);
    }

    public boolean isHeadsetListenEnabled() {
        return settingsPrefs().getBoolean("headsetListenEnabled", false);
    }

    public boolean isLightAutoColor() {
        return settingsPrefs().getBoolean("lightAutoColor", false);
    }

    public boolean isLyricOn() {
        return settingsPrefs().getBoolean("lyricOn", false);
    }

    public boolean isLyricScaleEnabled() {
        return settingsPrefs().getBoolean("lyricScaleEnabled", false);
    }

    public boolean isOtherNetworkOn() {
        return settingsPrefs().getBoolean("otherNetworkOn", false);
    }

    public boolean isPersonalRecommendEnabled() {
        return settingsPrefs().getBoolean("personalRecommendEnabled", false);
    }

    public boolean isPlayerSwitchOn() {
        return settingsPrefs().getBoolean("playerSwitchOn", false);
    }

    public boolean isPlaylistRecEnabled() {
        return settingsPrefs().getBoolean("playlistRecEnabled", false);
    }

    public boolean isPresetEffectOn() {
        return settingsPrefs().getBoolean("presetEffectOn", false);
    }

    public Object isScaleHighLightWord() {
        return settingsPrefs().getString("scaleHighLightWord", null);
    }

    public boolean isSecondToggleOn() {
        return settingsPrefs().getBoolean("secondToggleOn", false);
    }

    public boolean isSubTitleEnabled() {
        return settingsPrefs().getBoolean("subTitleEnabled", false);
    }

    public boolean isWlanListeningOn() {
        return settingsPrefs().getBoolean("wlanListeningOn", false);
    }

    public boolean isWlanSwitchOn() {
        return settingsPrefs().getBoolean("wlanSwitchOn", false);
    }

    public boolean isWyfEffectOff() {
        return settingsPrefs().getBoolean("wyfEffectOff", false);
    }

    public boolean isWyfEffectOn() {
        return settingsPrefs().getBoolean("wyfEffectOn", false);
    }

    public boolean needTrackRecommendApp() { return false;
    }

    public void saveUserGrade(long p0, Object p1) {
    }

    public void saveUserGradeInfo(long p0, Object p1) {
    }

    public void setDeskLyricOn(boolean p0) {
        putSetting("deskLyricOn", p0);
    }

    public void setEnabled(boolean p0) {
        putSetting("enabled", p0);
    }

    public void setFirstToggle(boolean p0) {
        putSetting("firstToggle", p0);
    }

    public void setNeedTrackRecommendApp(boolean p0) {
        putSetting("needTrackRecommendApp", p0);
    }

    public void setQualityPreference(int p0) {
        putSetting("qualityPreference", p0);
    }

    public void setRunModeFlag(boolean p0) {
        putSetting("runModeFlag", p0);
    }

    public void setSecondToggle(boolean p0) {
        putSetting("secondToggle", p0);
    }

    public void setWyfAutoEnabled(boolean p0) {
        putSetting("wyfAutoEnabled", p0);
    }

    public void setWyfEffectOn(boolean p0) {
        putSetting("wyfEffectOn", p0);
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
