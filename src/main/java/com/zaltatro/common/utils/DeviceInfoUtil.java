package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

public class DeviceInfoUtil {
    public static int dip2px(float p0) { return 0;
    }

    public static int dipToPixel(Object p0, float p1) { return 0;
    }

    public static int dipToPx(float p0) { return 0;
    }

    public static float dp2px(float p0) { return 0;
    }

    public static int dpToPx(float p0) { return 0;
    }

    public static long getChannel(Object p0) { return 0;
    }

    public static int getCurrentTimeMillis() { return 0;
    }

    public static Object getDeviceId(Object p0) { return null;
    }

    public static void getMid(Object p0) {
    }

    public static long getNetworkType(Object p0) { return 0;
    }

    public static long getOperator() { return 0;
    }

    public static Object getPhoneBrand() { return null;
    }

    public static long getPlatform(Object p0) { return 0;
    }

    public static String getStackTrace(Throwable p0, int p1) { return null;
    }

    public static Object getSysModel() { return null;
    }

    public static boolean getVersionCode(Object p0) { return false;
    }

    public static boolean isNetworkAvailable(Object p0) { return false;
    }

    public static boolean isSDCardAvailable() { return false;
    }

    public static boolean isTrafficTipNeeded(Activity p0) { return false;
    }

    public static void showNetworkError(Object p0) {
    }

    public static void showOfflineModeDialog(Activity p0, Object p1, Object p2, Pair p3, com.zaltatro.common.base.DialogHelper.OptionListener p4) {
    }

    public static void showOfflineTip(Context p0) {
    }

    public static void showTrafficDialog(Activity p0, Pair p1, int p2, com.zaltatro.common.base.DialogHelper.OptionListener p3) {
    }
}
