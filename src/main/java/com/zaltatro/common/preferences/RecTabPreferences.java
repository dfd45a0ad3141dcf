package com.zaltatro.common.preferences;

public class RecTabPreferences {
    public static int getLastTabIndex() { return 0;
    }

    public static void setGuideEnabled(boolean p0) {
    }

    public static void setLastTabIndex(int p0) {
    }
}
