package com.zaltatro.common.preferences;

public class MainTabPrefs {
    public static int getSelectedTab() { return 0;
    }
}
