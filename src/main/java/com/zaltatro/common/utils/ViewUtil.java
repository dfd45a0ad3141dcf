package com.zaltatro.common.utils;

public class ViewUtil {
    public static int a() { return 0;
    }

    public static int getBottomBarHeight() { return 0;
    }

    public static void setPlayingBarHeight(int height) {
    }
}
