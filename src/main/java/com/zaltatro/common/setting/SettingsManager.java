package com.zaltatro.common.setting;

public class SettingsManager {
    public static Object a() { return null;
    }

    public int getAlarmFinishMode() { return 0;
    }

    public String getAvatarFilePath(String p0) { return null;
    }

    public String getAvatarPath() { return null;
    }

    public String getAvatarUrl() { return null;
    }

    public Object getBottomAdCloseDate() { return null;
    }

    public String getCachedAvatarPath(String p0) { return null;
    }

    public long getCustomAlarmDuration() { return 0;
    }

    public String getDfid() { return null;
    }

    public String getFeedbackTips() { return null;
    }

    public static SettingsManager getInstance() { return null;
    }

    public int getInt(String p0, int p1) { return 0;
    }

    public int getMusicPackageType() { return 0;
    }

    public int getMvSortType() { return 0;
    }

    public String getSelfName() { return null;
    }

    public String getString(String p0, String p1) { return null;
    }

    public String getStudentAuthUrl() { return null;
    }

    public Object getToken() { return null;
    }

    public String getUserId() { return null;
    }

    public String getUuid() { return null;
    }

    public String getVipType() { return null;
    }

    public int getWechatAttentionState(long p0) { return 0;
    }

    public boolean isAllowNoWifiPlay() { return false;
    }

    public boolean isAllowShow() { return false;
    }

    public boolean isEyeProtectionEnabled() { return false;
    }

    public Boolean isFeedbackRead() { return null;
    }

    public boolean isFirstMvDownload() { return false;
    }

    public boolean isHeaderBlurEnabled() { return false;
    }

    public boolean isLoggedIn() { return false;
    }

    public boolean isMvFavSyncPending() { return false;
    }

    public boolean isNetworkRestricted() { return false;
    }

    public boolean isPlayerShortVideoTipsShowed() { return false;
    }

    public boolean isSkinImmersive() { return false;
    }

    public boolean isStopAfterSong() { return false;
    }

    public void put(String p0, int p1) {
    }

    public void putInt(String p0, int p1) {
    }

    public void putLong(String p0, Object p1) {
    }

    public void putString(String p0, Object p1) {
    }

    public void setAlarmFinishMode(int p0) {
    }

    public void setAvatarUrl(String p0) {
    }

    public void setBottomAdCloseDate(Object p0) {
    }

    public void setCloudSyncVersion(int p0) {
    }

    public void setEyeProtectionEnabled(boolean p0) {
    }

    public void setFirstMvDownload(boolean p0) {
    }

    public void setForeProcessPid(int p0) {
    }

    public void setGuideShown(boolean p0) {
    }

    public void setIntro(String p0) {
    }

    public void setLastCheckTime(long p0) {
    }

    public void setListenPanelDismissTime(long p0) {
    }

    public void setLoginType(int p0) {
    }

    public void setMvFavSyncPending(boolean p0) {
    }

    public void setNickname(String p0) {
    }

    public void setShareButtonsShown(boolean p0) {
    }

    public void setStopAfterSong(boolean p0) {
    }

    public void setSupportProcessPid(int p0) {
    }

    public void setSupportReady(boolean p0) {
    }

    public void setToken(String p0) {
    }

    public void setUserId(String p0) {
    }

    public void setUserInfoFinishPercent(Object p0) {
    }

    public void setUserSource(int p0) {
    }

    public void setUserStatus(int p0) {
    }

    public void setVersionCode(int p0) {
    }

    public boolean shouldShowStatusIcons() { return false;
    }
}
