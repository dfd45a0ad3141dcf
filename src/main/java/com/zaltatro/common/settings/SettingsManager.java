package com.zaltatro.common.settings;

import com.zaltatro.common.preferences.provider.SettingMap;

public class SettingsManager {
    public String getAccount() { return null;
    }

    public long getChildModeUpdateTime() { return 0;
    }

    public String getCity() { return null;
    }

    public int getDefaultBpm() { return 0;
    }

    public String getDfid() { return null;
    }

    public String getEmail() { return null;
    }

    public static SettingsManager getInstance() { return null;
    }

    public int getKubi() { return 0;
    }

    public int getLaunchCount() { return 0;
    }

    public int getMvFavVersion() { return 0;
    }

    public String getNickName() { return null;
    }

    public String getProvince() { return null;
    }

    public String getServerTime() { return null;
    }

    public String getSex() { return null;
    }

    public String getSign() { return null;
    }

    public String getString(String p0, String p1) { return null;
    }

    public boolean getSvModeOpen() { return false;
    }

    public void getUserId() {
    }

    public String getUserPicPath() { return null;
    }

    public Object getUuid() { return null;
    }

    public int getVipType() { return 0;
    }

    public String getYearMonth() { return null;
    }

    public CharSequence getYoungModeToken() { return null;
    }

    public boolean hasShownCarLyricDialog() { return false;
    }

    public boolean hasShownDriveModeGuide() { return false;
    }

    public boolean isBannerEnabled() { return false;
    }

    public boolean isCellularTipDismissed() { return false;
    }

    public boolean isEyeProtectionOn() { return false;
    }

    public boolean isFirstMvDownload() { return false;
    }

    public boolean isFreeFlowOpen() { return false;
    }

    public boolean isHeaderBlurEnabled() { return false;
    }

    public boolean isMusicAlarmEnabled() { return false;
    }

    public boolean isMvFavSyncPending() { return false;
    }

    public boolean isSvGuideNeeded() { return false;
    }

    public boolean isSwitchOn() { return false;
    }

    public void markImageDialogDismissed() {
    }

    public void markSvGuideShown() {
    }

    public void save(SettingMap p0) {
    }

    public void saveUserImageUrl(String p0) {
    }

    public void setAvatarUrl(String p0) {
    }

    public void setCarLyricDialogShown(boolean p0) {
    }

    public void setChildModeUpdateTime(long p0) {
    }

    public void setEyeProtectionOn(boolean p0) {
    }

    public void setFeedbackMessage(String p0) {
    }

    public void setFirstMvDownload(boolean p0) {
    }

    public void setLoginUserId(String p0) {
    }

    public void setMusicPackageType(int p0) {
    }

    public void setMvFavSyncPending(boolean p0) {
    }

    public void setNeedGuide(boolean p0) {
    }

    public void setNickname(String p0) {
    }

    public void setParentalDialogShowTime(long p0) {
    }

    public void setParentalLimitConfig(String p0) {
    }

    public void setSkinPromptPending(boolean p0) {
    }

    public void setSkipMobileWarning(boolean p0) {
    }

    public void setSvEnterGuideShown(boolean p0) {
    }

    public void setSvModeOpen(boolean p0) {
    }

    public void setTrafficTipEnabled(boolean p0) {
    }

    public void setUserState(int p0) {
    }

    public void setVipType(int p0) {
    }

    public void setYoungModeAccountId(String p0) {
    }

    public void setYoungModeExpireTime(long p0) {
    }

    public void setYoungModeStatus(int p0) {
    }

    public void setYoungModeSwitch(boolean p0) {
    }

    public void setYoungModeToken(String p0) {
    }

    public boolean shouldShowTip() { return false;
    }
}
