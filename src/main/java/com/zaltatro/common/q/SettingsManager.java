package com.zaltatro.common.q;

public class SettingsManager {
    public static SettingsManager getInstance() { return null;
    }

    public void setVivoPermissionTipShown(boolean p0) {
    }
}
