package com.zaltatro.common.setting;

public class GlobalSettingPrefs {
    public static GlobalSettingPrefs getInstance() { return null;
    }

    public String isCarLyricOpen() { return null;
    }

    public boolean isCustomFontOn() { return false;
    }

    public boolean isDesktopLyricOn() { return false;
    }

    public boolean isHeadsetControlOn() { return false;
    }

    public boolean isLaunchSwitchOn() { return false;
    }

    public boolean isLockScreenOn() { return false;
    }

    public boolean isNotificationOn() { return false;
    }

    public boolean isSyncFlagEnabled() { return false;
    }
}
