package com.zaltatro.common.settings;

import com.zaltatro.common.preferences.provider.SettingMap;

public class SettingsManager {
    public String getAccount() {
        return settingsPrefs().getString("account", null);
    }

    public long getChildModeUpdateTime() {
        return settingsPrefs().getLong("childModeUpdateTime", 0L);
    }

    public String getCity() {
        return settingsPrefs().getString("city", null);
    }

    public int getDefaultBpm() {
        return settingsPrefs().getInt("defaultBpm", 0);
    }

    public String getDfid() {
        return settingsPrefs().getString("dfid", null);
    }

    public String getEmail() {
        return settingsPrefs().getString("email", null);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public int getKubi() {
        return settingsPrefs().getInt("kubi", 0);
    }

    public int getLaunchCount() {
        return settingsPrefs().getInt("launchCount", 0);
    }

    public int getMvFavVersion() {
        return settingsPrefs().getInt("mvFavVersion", 0);
    }

    public String getNickName() {
        return settingsPrefs().getString("nickName", null);
    }

    public String getProvince() {
        return settingsPrefs().getString("province", null);
    }

    public String getServerTime() {
        return settingsPrefs().getString("serverTime", null);
    }

    public String getSex() {
        return settingsPrefs().getString("sex", null);
    }

    public String getSign() {
        return settingsPrefs().getString("sign", null);
    }

    public String getString(String p0, String p1) {
        return settingsPrefs().getString(p0, p1 == null ? null : String.valueOf(p1));
    }

    public boolean getSvModeOpen() {
        return settingsPrefs().getBoolean("svModeOpen", false);
    }

    public void getUserId() {
    }

    public String getUserPicPath() {
        return settingsPrefs().getString("userPicPath", null);
    }

    public Object getUuid() {
        return settingsPrefs().getString("uuid", null);
    }

    public int getVipType() {
        return settingsPrefs().getInt("vipType", 0);
    }

    public String getYearMonth() {
        return settingsPrefs().getString("yearMonth", null);
    }

    public CharSequence getYoungModeToken() {
        return settingsPrefs().getString("youngModeToken", null);
    }

    public boolean hasShownCarLyricDialog() {
        return settingsPrefs().getBoolean("shownCarLyricDialog", false);
    }

    public boolean hasShownDriveModeGuide() {
        return settingsPrefs().getBoolean("shownDriveModeGuide", false);
    }

    public boolean isBannerEnabled() {
        return settingsPrefs().getBoolean("bannerEnabled", false);
    }

    public boolean isCellularTipDismissed() {
        return settingsPrefs().getBoolean("cellularTipDismissed", false);
    }

    public boolean isEyeProtectionOn() {
        return settingsPrefs().getBoolean("eyeProtectionOn", false);
    }

    public boolean isFirstMvDownload() {
        return settingsPrefs().getBoolean("firstMvDownload", true);
    }

    public boolean isFreeFlowOpen() {
        return settingsPrefs().getBoolean("freeFlowOpen", false);
    }

    public boolean isHeaderBlurEnabled() {
        return settingsPrefs().getBoolean("headerBlurEnabled", false);
    }

    public boolean isMusicAlarmEnabled() {
        return settingsPrefs().getBoolean("musicAlarmEnabled", false);
    }

    public boolean isMvFavSyncPending() {
        return settingsPrefs().getBoolean("mvFavSyncPending", false);
    }

    public boolean isSvGuideNeeded() {
        return settingsPrefs().getBoolean("svGuideNeeded", false);
    }

    public boolean isSwitchOn() {
        return settingsPrefs().getBoolean("switchOn", false);
    }

    public void markImageDialogDismissed() {
    }

    public void markSvGuideShown() {
    }

    public void save(SettingMap p0) {
    }

    public void saveUserImageUrl(String p0) {
        putSetting("userImageUrl", p0);
    }

    public void setAvatarUrl(String p0) {
        putSetting("avatarUrl", p0);
    }

    public void setCarLyricDialogShown(boolean p0) {
        putSetting("carLyricDialogShown", p0);
    }

    public void setChildModeUpdateTime(long p0) {
        putSetting("childModeUpdateTime", p0);
    }

    public void setEyeProtectionOn(boolean p0) {
        putSetting("eyeProtectionOn", p0);
    }

    public void setFeedbackMessage(String p0) {
        putSetting("feedbackMessage", p0);
    }

    public void setFirstMvDownload(boolean p0) {
        putSetting("firstMvDownload", p0);
    }

    public void setLoginUserId(String p0) {
        putSetting("loginUserId", p0);
    }

    public void setMusicPackageType(int p0) {
        putSetting("musicPackageType", p0);
    }

    public void setMvFavSyncPending(boolean p0) {
        putSetting("mvFavSyncPending", p0);
    }

    public void setNeedGuide(boolean p0) {
        putSetting("needGuide", p0);
    }

    public void setNickname(String p0) {
        putSetting("nickname", p0);
    }

    public void setParentalDialogShowTime(long p0) {
        putSetting("parentalDialogShowTime", p0);
    }

    public void setParentalLimitConfig(String p0) {
        putSetting("parentalLimitConfig", p0);
    }

    public void setSkinPromptPending(boolean p0) {
        putSetting("skinPromptPending", p0);
    }

    public void setSkipMobileWarning(boolean p0) {
        putSetting("skipMobileWarning", p0);
    }

    public void setSvEnterGuideShown(boolean p0) {
        putSetting("svEnterGuideShown", p0);
    }

    public void setSvModeOpen(boolean p0) {
        putSetting("svModeOpen", p0);
    }

    public void setTrafficTipEnabled(boolean p0) {
        putSetting("trafficTipEnabled", p0);
    }

    public void setUserState(int p0) {
        putSetting("userState", p0);
    }

    public void setVipType(int p0) {
        putSetting("vipType", p0);
    }

    public void setYoungModeAccountId(String p0) {
        putSetting("youngModeAccountId", p0);
    }

    public void setYoungModeExpireTime(long p0) {
        putSetting("youngModeExpireTime", p0);
    }

    public void setYoungModeStatus(int p0) {
        putSetting("youngModeStatus", p0);
    }

    public void setYoungModeSwitch(boolean p0) {
        putSetting("youngModeSwitch", p0);
    }

    public void setYoungModeToken(String p0) {
        putSetting("youngModeToken", p0);
    }

    public boolean shouldShowTip() { return false;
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
