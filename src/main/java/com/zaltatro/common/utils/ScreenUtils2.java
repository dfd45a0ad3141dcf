package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

public class ScreenUtils2 {
    public static int dip2px(Context p0, float p1) { return 0;
    }

    public static void dipToPx(Object p0, float p1) {
    }

    public static void getScreenWidth(Object p0) {
    }

    public static boolean isClickAllowed(long p0) { return false;
    }

    public static boolean isFastClick() { return false;
    }

    public static boolean isNetworkAvailable(Context p0) { return false;
    }

    public static boolean isNotEmpty(ArrayList p0) { return false;
    }

    public static boolean isWifiConnected(Activity p0) { return false;
    }
}
