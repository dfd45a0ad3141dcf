package com.zaltatro.common.setting;

public class PlayerConfig {
    public String getCacheDirectory() { return null;
    }

    public static PlayerConfig getInstance() { return null;
    }

    public int getLyricBackgroundColor() { return 0;
    }

    public int getLyricFrontColor() { return 0;
    }

    public int getPlayerStateCode() { return 0;
    }

    public boolean isDlnaEnabled() { return false;
    }

    public boolean isFriendMsgNotifyEnabled() { return false;
    }

    public boolean isFxFollowNotifyEnabled() { return false;
    }

    public boolean isFxVideoNotifyEnabled() { return false;
    }

    public boolean isGpsFallbackTipShown() { return false;
    }

    public boolean isGpsRunMode() { return false;
    }

    public boolean isHwPushSwitchOn() { return false;
    }

    public boolean isMsgNotifyEnabled() { return false;
    }

    public boolean isPushSwitchOn() { return false;
    }

    public boolean isRecommendTitleEnabled() { return false;
    }

    public boolean isSpecialNotifyEnabled() { return false;
    }

    public void setDlnaEnabled(boolean p0) {
    }

    public void setGpsFallbackTipShown(boolean p0) {
    }

    public void setLastUserId(String p0) {
    }

    public void setRunModeActive(boolean p0) {
    }

    public void setRunnerTabShown(boolean p0) {
    }

    public void setSoundEffectEnabled(boolean p0) {
    }
}
