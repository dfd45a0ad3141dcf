package com.zaltatro.common.preferences;

public class CommonSettingPrefs {
    public void getFanBadgeSingerId() {
    }

    public void getFanBadgeUrl() {
    }

    public static CommonSettingPrefs getInstance() { return null;
    }

    public Object getStarVipType() { return null;
    }
}
