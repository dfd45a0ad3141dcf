package com.zaltatro.common.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context p0) { return 0;
    }

    public static int getScreenWidth(Context p0) { return 0;
    }
}
