package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;

public class DisplayUtil {
    public static boolean canClick(int p0) { return false;
    }

    public static boolean checkClickInterval(int p0) { return false;
    }

    public static Drawable createRoundRectDrawable(int p0, Object p1) { return null;
    }

    public static int dip2px(Object p0, float p1) { return 0;
    }

    public static int dipToPixel(Context p0, float p1) { return 0;
    }

    public static int dipToPx(Object p0, float p1) { return 0;
    }

    public static int dp2px(Object p0, float p1) { return 0;
    }

    public static int dpToPx(Object p0, float p1) { return 0;
    }

    public static boolean getAppId() { return false;
    }

    public static boolean getAppVersion(Object p0) { return false;
    }

    public static int getDisplayHeight(Context p0) { return 0;
    }

    public static Object getDisplayInfo(Context p0) { return null;
    }

    public static int getDisplayWidth(Object p0) { return 0;
    }

    public static String getImei(Object p0) { return null;
    }

    public static int getNavigationBarHeight(Object p0) { return 0;
    }

    public static int[] getNotchSize(Object p0) { return null;
    }

    public static boolean getOsVersion() { return false;
    }

    public static int getScreenHeight(Object p0) { return 0;
    }

    public static int[] getScreenSize(Object p0) { return null;
    }

    public static int getScreenWidth(Object p0) { return 0;
    }

    public static int getStatusBarHeight(Object p0) { return 0;
    }

    public static boolean getVersionCode(Object p0) { return false;
    }

    public static boolean getVersionName(Object p0) { return false;
    }

    public static boolean hasNotch(Object p0) { return false;
    }

    public static void hideSoftInput(Context p0, Object p1) {
    }

    public static boolean isAvailable(Object p0) { return false;
    }

    public static boolean isCameraAvailable(Object p0) { return false;
    }

    public static boolean isClickAllowed(long p0) { return false;
    }

    public static boolean isClickEnabled(long p0) { return false;
    }

    public static boolean isClickIntervalPassed(long p0) { return false;
    }

    public static boolean isFastClick() { return false;
    }

    public static boolean isFastClick(long p0) { return false;
    }

    public static boolean isNetworkAvailable(Context p0) { return false;
    }

    public static boolean isNetworkConnected(Object p0) { return false;
    }

    public static boolean isNotEmpty(ArrayList p0) { return false;
    }

    public static boolean isPad(Object p0) { return false;
    }

    public static boolean isSdCardAvailable(Object p0) { return false;
    }

    public static boolean isStorageAvailable(Context p0) { return false;
    }

    public static boolean isTablet(Object p0) { return false;
    }

    public static boolean isWifi(Object p0) { return false;
    }

    public static boolean isWifiConnected(Activity p0) { return false;
    }

    public static boolean shouldReportExposure() { return false;
    }

    public static void showSoftInput(Object p0, Object p1) {
    }

    public static int sp2px(Object p0, float p1) { return 0;
    }

    public static boolean supportsQuickLogin(Object p0) { return false;
    }
}
