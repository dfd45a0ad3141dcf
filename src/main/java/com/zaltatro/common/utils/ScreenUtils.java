package com.zaltatro.common.utils;

public class ScreenUtils {
    public static int getScreenHeight(Object p0) { return 0;
    }

    public static int getScreenWidth(Object p0) { return 0;
    }
}
