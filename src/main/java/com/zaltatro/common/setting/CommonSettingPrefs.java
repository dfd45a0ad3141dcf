package com.zaltatro.common.setting;

public class CommonSettingPrefs {
    public int getFollowTabIndex() { return 0;
    }

    public static CommonSettingPrefs getInstance() { return null;
    }

    public void setFollowTabIndex(int p0) {
    }
}
