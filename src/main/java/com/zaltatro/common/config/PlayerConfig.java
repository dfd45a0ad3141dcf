package com.zaltatro.common.config;

public class PlayerConfig {
    public static Object playMode;

    public boolean appConfigMusicIdentifyPlug() { return false;
    }

    public static Object b() { return null;
    }

    public int getAutoEqSetting() { return 0;
    }

    public Object getCarEffectConfig() { return null;
    }

    public int getEffectMode() { return 0;
    }

    public int getEqMode() { return 0;
    }

    public int getHeadsetMode() { return 0;
    }

    public static PlayerConfig getInstance() { return null;
    }

    public String getLastPcMid(long p0) { return null;
    }

    public String getLastPcName(long p0) { return null;
    }

    public int getPlayerMode() { return 0;
    }

    public int getPlayerState() { return 0;
    }

    public int getPresetEffect() { return 0;
    }

    public String getRootPath() { return null;
    }

    public int getRunModeStatus() { return 0;
    }

    public int getWyfEffectMode() { return 0;
    }

    public boolean isAutoEqEnabled() { return false;
    }

    public boolean isCarLyricOn() { return false;
    }

    public boolean isDefaultStartupSoundOn() { return false;
    }

    public boolean isDeskLyricLocked() { return false;
    }

    public boolean isDeskLyricOn() { return false;
    }

    public boolean isEffectModeOn() { return false;
    }

    public boolean isEqEnabled() { return false;
    }

    public boolean isFirstToggleOn() { return false;
    }

    public boolean isHeadsetListenEnabled() { return false;
    }

    public boolean isLightAutoColor() { return false;
    }

    public boolean isLyricOn() { return false;
    }

    public boolean isLyricScaleEnabled() { return false;
    }

    public boolean isOtherNetworkOn() { return false;
    }

    public boolean isPersonalRecommendEnabled() { return false;
    }

    public boolean isPlayerSwitchOn() { return false;
    }

    public boolean isPlaylistRecEnabled() { return false;
    }

    public boolean isPresetEffectOn() { return false;
    }

    public Object isScaleHighLightWord() { return null;
    }

    public boolean isSecondToggleOn() { return false;
    }

    public boolean isSubTitleEnabled() { return false;
    }

    public boolean isWlanListeningOn() { return false;
    }

    public boolean isWlanSwitchOn() { return false;
    }

    public boolean isWyfEffectOff() { return false;
    }

    public boolean isWyfEffectOn() { return false;
    }

    public boolean needTrackRecommendApp() { return false;
    }

    public void saveUserGrade(long p0, Object p1) {
    }

    public void saveUserGradeInfo(long p0, Object p1) {
    }

    public void setDeskLyricOn(boolean p0) {
    }

    public void setEnabled(boolean p0) {
    }

    public void setFirstToggle(boolean p0) {
    }

    public void setNeedTrackRecommendApp(boolean p0) {
    }

    public void setQualityPreference(int p0) {
    }

    public void setRunModeFlag(boolean p0) {
    }

    public void setSecondToggle(boolean p0) {
    }

    public void setWyfAutoEnabled(boolean p0) {
    }

    public void setWyfEffectOn(boolean p0) {
    }
}
