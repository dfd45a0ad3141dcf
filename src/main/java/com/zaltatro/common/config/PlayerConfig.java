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

    public boolean isDeskLyricEnabled() {
        return isDeskLyricOn();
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

    /** Whether the lyric line being sung enlarges its current word. */
    public boolean isScaleHighLightWord() {
        return settingsPrefs().getBoolean("scaleHighLightWord", false);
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
        putSetting("firstToggleOn", p0);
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
        putSetting("secondToggleOn", p0);
    }

    public void setWyfAutoEnabled(boolean p0) {
        putSetting("wyfAutoEnabled", p0);
    }

    public void setWyfEffectOn(boolean p0) {
        putSetting("wyfEffectOn", p0);
    }

    public boolean getBoolean(String p0, boolean p1) {
        return settingsPrefs().getBoolean(p0, p1);
    }

    public String getLoginPlatform() {
        return settingsPrefs().getString("loginPlatform", null);
    }

    public int getLyricColor() {
        return settingsPrefs().getInt("lyricColor", 0);
    }

    public int getLyricFrontColor() {
        return settingsPrefs().getInt("lyricFrontColor", 0);
    }

    /** The lyric rows' margin that the user set, else the given default. */
    public float getLyricRowMargin(float p0) {
        return settingsPrefs().getFloat("lyricRowMargin", p0);
    }

    /** The lyric text size that the user set, else the given default. */
    public float getLyricTextSize(float p0) {
        return settingsPrefs().getFloat("lyricTextSize", p0);
    }

    public int getPersonalFmMode() {
        return settingsPrefs().getInt("personalFmMode", 0);
    }

    public void setPersonalFmMode(int mode) {
        putSetting("personalFmMode", mode);
    }

    public int getSavedQuality() {
        return settingsPrefs().getInt("savedQuality", 0);
    }

    public boolean isFirstEnterPcList(long p0) { return false;
    }

    public boolean isFmLyricShown() {
        return settingsPrefs().getBoolean("fmLyricShown", false);
    }

    /** Whether the personal FM fetches its next songs ahead (on unless the user turned it off). */
    public boolean isRecommendSwitchOn() {
        return settingsPrefs().getBoolean("recommendSwitchOn", true);
    }

    public boolean isSingerAvatarSelfLoad() {
        return settingsPrefs().getBoolean("singerAvatarSelfLoad", false);
    }

    public void putBoolean(String p0, boolean p1) {
        putSetting(p0, p1);
    }

    public void saveLastPcMid(long p0, String p1) {
    }

    public void saveLastPcName(long p0, String p1) {
    }

    public void setFirstEnterPcList(boolean p0, long p1) {
    }

    public void setFmLyricShown(boolean p0) {
        putSetting("fmLyricShown", p0);
    }

    public void setLastLoginType(String p0) {
        putSetting("lastLoginType", p0);
    }

    public void setLiveJumpAudioId(Object p0) {
        putSetting("liveJumpAudioId", p0);
    }

    public void setLiveJumpKugouId(Object p0) {
        putSetting("liveJumpKugouId", p0);
    }

    public void setLiveJumpLiveType(Object p0) {
        putSetting("liveJumpLiveType", p0);
    }

    public void setLiveJumpPending(boolean p0) {
        putSetting("liveJumpPending", p0);
    }

    public void setLiveJumpRoomId(Object p0) {
        putSetting("liveJumpRoomId", p0);
    }

    public void setLiveJumpRoomType(Object p0) {
        putSetting("liveJumpRoomType", p0);
    }

    public void setLiveJumpSourceType(Object p0) {
        putSetting("liveJumpSourceType", p0);
    }

    public void setLiveJumpUserId(Object p0) {
        putSetting("liveJumpUserId", p0);
    }

    public void setLoginPlatform(String p0) {
        putSetting("loginPlatform", p0);
    }

    public void setPcListCount(int p0) {
        putSetting("pcListCount", p0);
    }

    public void setSavedQuality(int p0) {
        putSetting("savedQuality", p0);
    }

    public String getCacheDirectory() {
        return settingsPrefs().getString("cacheDirectory", null);
    }

    public int getLyricBackgroundColor() {
        return settingsPrefs().getInt("lyricBackgroundColor", 0);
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

    public int getEqIndex() {
        return settingsPrefs().getInt("eqIndex", 0);
    }

    public boolean isHardwareDecodeEnabled() {
        return settingsPrefs().getBoolean("hardwareDecodeEnabled", false);
    }

    public boolean isLockScreenEnabled() {
        return settingsPrefs().getBoolean("lockScreenEnabled", false);
    }

    public boolean isShowRunModeTip() {
        return settingsPrefs().getBoolean("showRunModeTip", true);
    }

    public int getRunningRadioId() {
        return settingsPrefs().getInt("runningRadioId", 0);
    }

    public void setRunningRadioId(int p0) {
        putSetting("runningRadioId", p0);
    }

    public void setRunningRadioType(int p0) {
        putSetting("runningRadioType", p0);
    }

    public void setAutoEqSetting(int p0) {
        putSetting("autoEqSetting", p0);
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

    /** Whether personal recommendations are on (the default). */
    public boolean isPersonalRecommendOn() {
        return settingsPrefs().getBoolean("personalRecommendOn", true);
    }
}
