package com.zaltatro.common.preferences;

public class PlayerConfig {
    public boolean getBoolean(String p0, boolean p1) { return false;
    }

    public static PlayerConfig getInstance() { return null;
    }

    public String getLoginPlatform() { return null;
    }

    public int getLyricColor() { return 0;
    }

    public int getLyricFrontColor() { return 0;
    }

    public Object getLyricRowMargin(float p0) { return null;
    }

    public Object getLyricTextSize(float p0) { return null;
    }

    public int getPersonalFmMode() { return 0;
    }

    public int getSavedQuality() { return 0;
    }

    public boolean isFirstEnterPcList(long p0) { return false;
    }

    public boolean isFmLyricShown() { return false;
    }

    public Object isRecommendSwitchOn() { return null;
    }

    public boolean isSingerAvatarSelfLoad() { return false;
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public void saveLastPcMid(long p0, String p1) {
    }

    public void saveLastPcName(long p0, String p1) {
    }

    public void setFirstEnterPcList(boolean p0, long p1) {
    }

    public void setFmLyricShown(boolean p0) {
    }

    public void setLastLoginType(String p0) {
    }

    public void setLiveJumpAudioId(Object p0) {
    }

    public void setLiveJumpKugouId(Object p0) {
    }

    public void setLiveJumpLiveType(Object p0) {
    }

    public void setLiveJumpPending(boolean p0) {
    }

    public void setLiveJumpRoomId(Object p0) {
    }

    public void setLiveJumpRoomType(Object p0) {
    }

    public void setLiveJumpSourceType(Object p0) {
    }

    public void setLiveJumpUserId(Object p0) {
    }

    public void setLoginPlatform(String p0) {
    }

    public void setPcListCount(int p0) {
    }

    public void setSavedQuality(int p0) {
    }
}
