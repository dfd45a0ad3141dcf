/*
 * Reads and writes the player's stored settings through one shared instance. Most getters read a
 * fixed string key from settingsPrefs() with a literal default (0 for ints, null for strings,
 * false for most booleans), and most setters pass the same key string to putSetting that the
 * matching getter reads. getBoolean and putBoolean reach any key by name. Several keys have a
 * getter but no setter here, or the reverse, and names that look related, such as wyfEffectOn and
 * wyfEffectOff, are independent keys.
 */
package com.zaltatro.common.config;

public class PlayerConfig extends com.zaltatro.common.preferences.SettingsFile {
    /**
     * Held only in memory, not in the settings store, so it is null each time the class loads
     * until something assigns it.
     */
    public static Object playMode;

    public boolean appConfigMusicIdentifyPlug() { return false;
    }

    /**
     * Pairs with setAutoEqSetting on the key autoEqSetting; isAutoEqEnabled reads a different key,
     * autoEqEnabled, so the two are not tied together.
     */
    public int getAutoEqSetting() {
        return settingsPrefs().getInt("autoEqSetting", 0);
    }

    /**
     * Read with getString, so a stored value comes back as a String, or null by default, even
     * though the return type is Object.
     */
    public Object getCarEffectConfig() {
        return settingsPrefs().getString("carEffectConfig", null);
    }

    public int getEffectMode() {
        return settingsPrefs().getInt("effectMode", 0);
    }

    /**
     * Reads eqMode, a key apart from eqIndex (getEqIndex) and eqEnabled (isEqEnabled); no typed
     * setter in this class writes any of the three.
     */
    public int getEqMode() {
        return settingsPrefs().getInt("eqMode", 0);
    }

    public int getHeadsetMode() {
        return settingsPrefs().getInt("headsetMode", 0);
    }

    /**
     * INSTANCE is a static final built when the class initializes, so every call hands back the
     * same object even though the field is declared further down.
     */
    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public String getLastPcMid(long userId) { return null;
    }

    public String getLastPcName(long userId) { return null;
    }

    public int getPlayerMode() {
        return settingsPrefs().getInt("playerMode", 0);
    }

    /**
     * Reads playerState, which is a separate key from playerStateCode read by getPlayerStateCode.
     */
    public int getPlayerState() {
        return settingsPrefs().getInt("playerState", 0);
    }

    public int getPresetEffect() {
        return settingsPrefs().getInt("presetEffect", 0);
    }

    public String getRootPath() {
        return settingsPrefs().getString("rootPath", null);
    }

    /**
     * Pairs with setRunModeStatus; runModeFlag and runModeActive, written by other setters, are
     * separate keys with no getter here.
     */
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

    /**
     * Reads the same deskLyricOn key as isDeskLyricOn, so the two answers match and setDeskLyricOn
     * changes both.
     */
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

    /**
     * Defaults to true, unlike most flags here: isFirstToggleOn reports true until
     * setFirstToggle(false) stores false under firstToggleOn.
     */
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

    /**
     * Reads personalRecommendEnabled, defaulting to false, while isPersonalRecommendOn reads
     * personalRecommendOn, defaulting to true; with nothing stored the two give opposite answers.
     */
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

    /**
     * Pairs with setSecondToggle; unlike the first toggle it defaults to false.
     */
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

    /**
     * wyfEffectOff is a key of its own, both it and wyfEffectOn default to false, and
     * setWyfEffectOn writes only the On key, so this is not the inverse of isWyfEffectOn.
     */
    public boolean isWyfEffectOff() {
        return settingsPrefs().getBoolean("wyfEffectOff", false);
    }

    public boolean isWyfEffectOn() {
        return settingsPrefs().getBoolean("wyfEffectOn", false);
    }

    public boolean needTrackRecommendApp() { return false;
    }

    public void saveUserGrade(long userId, Object grade) {
    }

    public void saveUserGradeInfo(long userId, String gradeInfo) {
    }

    /**
     * Writes the key that isDeskLyricOn and isDeskLyricEnabled both read.
     */
    public void setDeskLyricOn(boolean deskLyricOn) {
        putSetting("deskLyricOn", deskLyricOn);
    }

    /**
     * No typed getter here reads the key enabled; only getBoolean("enabled", ...) reaches it.
     */
    public void setEnabled(boolean enabled) {
        putSetting("enabled", enabled);
    }

    /**
     * Writes firstToggleOn; after setFirstToggle(false), isFirstToggleOn stops reporting its
     * default of true.
     */
    public void setFirstToggle(boolean firstToggleOn) {
        putSetting("firstToggleOn", firstToggleOn);
    }

    public void setNeedTrackRecommendApp(boolean needTrackRecommendApp) {
        putSetting("needTrackRecommendApp", needTrackRecommendApp);
    }

    /**
     * Writes qualityPreference, a key apart from savedQuality, which getSavedQuality and
     * setSavedQuality use.
     */
    public void setQualityPreference(int qualityPreference) {
        putSetting("qualityPreference", qualityPreference);
    }

    public void setRunModeStatus(int runModeStatus) {
        putSetting("runModeStatus", runModeStatus);
    }

    public void setRunModeFlag(boolean runModeFlag) {
        putSetting("runModeFlag", runModeFlag);
    }

    public void setSecondToggle(boolean secondToggleOn) {
        putSetting("secondToggleOn", secondToggleOn);
    }

    /**
     * wyfAutoEnabled has no getter in this class; getBoolean with that key reads it.
     */
    public void setWyfAutoEnabled(boolean wyfAutoEnabled) {
        putSetting("wyfAutoEnabled", wyfAutoEnabled);
    }

    public void setWyfEffectOn(boolean wyfEffectOn) {
        putSetting("wyfEffectOn", wyfEffectOn);
    }

    /**
     * Reaches any key by name, including the typed accessors' keys: getBoolean("lyricOn", false)
     * reads the same entry as isLyricOn().
     */
    public boolean getBoolean(String key, boolean defValue) {
        return settingsPrefs().getBoolean(key, defValue);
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
    public float getLyricRowMargin(float defValue) {
        return settingsPrefs().getFloat("lyricRowMargin", defValue);
    }

    /** The lyric text size that the user set, else the given default. */
    public float getLyricTextSize(float defValue) {
        return settingsPrefs().getFloat("lyricTextSize", defValue);
    }

    public int getPersonalFmMode() {
        return settingsPrefs().getInt("personalFmMode", 0);
    }

    /**
     * Pairs with getPersonalFmMode, which gives 0 when nothing is stored.
     */
    public void setPersonalFmMode(int mode) {
        putSetting("personalFmMode", mode);
    }

    public int getSavedQuality() {
        return settingsPrefs().getInt("savedQuality", 0);
    }

    public boolean isFirstEnterPcList(long userId) { return false;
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

    /**
     * Writes any key by name; putBoolean("deskLyricOn", true) passes the same key and value to
     * putSetting as setDeskLyricOn(true).
     */
    public void putBoolean(String key, boolean value) {
        putSetting(key, value);
    }

    public void saveLastPcMid(long userId, String selectedMid) {
    }

    public void saveLastPcName(long userId, String selectedName) {
    }

    public void setFirstEnterPcList(boolean firstEnter, long userId) {
    }

    public void setFmLyricShown(boolean fmLyricShown) {
        putSetting("fmLyricShown", fmLyricShown);
    }

    /**
     * Writes lastLoginType, which is not the loginPlatform key that getLoginPlatform and
     * setLoginPlatform use.
     */
    public void setLastLoginType(String lastLoginType) {
        putSetting("lastLoginType", lastLoginType);
    }

    /**
     * Each liveJump setter writes one key on its own and nothing here groups them, so between
     * calls a reader can see some liveJump fields updated and others not.
     */
    public void setLiveJumpAudioId(long audioId) {
        putSetting("liveJumpAudioId", audioId);
    }

    public void setLiveJumpKugouId(long kugouId) {
        putSetting("liveJumpKugouId", kugouId);
    }

    public void setLiveJumpLiveType(int liveType) {
        putSetting("liveJumpLiveType", liveType);
    }

    public void setLiveJumpPending(boolean liveJumpPending) {
        putSetting("liveJumpPending", liveJumpPending);
    }

    public void setLiveJumpRoomId(long roomId) {
        putSetting("liveJumpRoomId", roomId);
    }

    public void setLiveJumpRoomType(int roomType) {
        putSetting("liveJumpRoomType", roomType);
    }

    public void setLiveJumpSourceType(int sourceType) {
        putSetting("liveJumpSourceType", sourceType);
    }

    /**
     * Writes liveJumpUserId, separate from lastUserId written by setLastUserId.
     */
    public void setLiveJumpUserId(long userId) {
        putSetting("liveJumpUserId", userId);
    }

    public void setLoginPlatform(String loginPlatform) {
        putSetting("loginPlatform", loginPlatform);
    }

    public void setPcListCount(int pcListCount) {
        putSetting("pcListCount", pcListCount);
    }

    /**
     * Pairs with getSavedQuality on the savedQuality key.
     */
    public void setSavedQuality(int savedQuality) {
        putSetting("savedQuality", savedQuality);
    }

    /**
     * Defaults to null, like getRootPath, so callers get null while no directory has been stored.
     */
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

    /**
     * Pairs with setGpsFallbackTipShown on the same key.
     */
    public boolean isGpsFallbackTipShown() {
        return settingsPrefs().getBoolean("gpsFallbackTipShown", false);
    }

    public boolean isGpsRunMode() {
        return settingsPrefs().getBoolean("gpsRunMode", false);
    }

    /**
     * hwPushSwitchOn and pushSwitchOn are separate keys, each defaulting to false.
     */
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

    public void setDlnaEnabled(boolean dlnaEnabled) {
        putSetting("dlnaEnabled", dlnaEnabled);
    }

    public void setGpsFallbackTipShown(boolean gpsFallbackTipShown) {
        putSetting("gpsFallbackTipShown", gpsFallbackTipShown);
    }

    public void setLastUserId(String lastUserId) {
        putSetting("lastUserId", lastUserId);
    }

    public void setRunModeActive(boolean runModeActive) {
        putSetting("runModeActive", runModeActive);
    }

    public void setRunnerTabShown(boolean runnerTabShown) {
        putSetting("runnerTabShown", runnerTabShown);
    }

    public void setSoundEffectEnabled(boolean soundEffectEnabled) {
        putSetting("soundEffectEnabled", soundEffectEnabled);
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

    /**
     * Defaults to true and no typed setter here writes showRunModeTip; only putBoolean with that
     * key can store false.
     */
    public boolean isShowRunModeTip() {
        return settingsPrefs().getBoolean("showRunModeTip", true);
    }

    public int getRunningRadioId() {
        return settingsPrefs().getInt("runningRadioId", 0);
    }

    /**
     * Pairs with getRunningRadioId; setRunningRadioType writes a key that no getter here reads.
     */
    public void setRunningRadioId(int runningRadioId) {
        putSetting("runningRadioId", runningRadioId);
    }

    public void setRunningRadioType(int runningRadioType) {
        putSetting("runningRadioType", runningRadioType);
    }

    public void setAutoEqSetting(int autoEqSetting) {
        putSetting("autoEqSetting", autoEqSetting);
    }

    /**
     * Created during class initialization, before any caller can reach getInstance, and shared by
     * every caller.
     */
    private static final PlayerConfig INSTANCE = new PlayerConfig();

    /** Whether personal recommendations are on (the default). */
    public boolean isPersonalRecommendOn() {
        return settingsPrefs().getBoolean("personalRecommendOn", true);
    }
}
