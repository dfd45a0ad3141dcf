package com.zaltatro.common.setting;

public class SettingManager {
    public static SettingManager getInstance() { return null;
    }

    public void setRecTabRefreshClicked(boolean p0) {
    }
}
