package com.zaltatro.common.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class KGCommonApplication {
    public static boolean processName;

    public KGCommonApplication(Application a0, int a1, boolean a2, long a3, long a4, Intent a5) {
    }

    public void onBaseContextAttached(Context p0) {
    }

    public void onCreate() {
    }

    public void onLowMemory() {
    }

    protected void onPermissionGranted() {
    }

    public static void exit() {
    }

    public static String getAppPackageName() { return null;
    }

    public static Context getAttachApplication() { return null;
    }

    public static Object getContext() { return null;
    }

    public static Thread getMainThread() { return null;
    }

    public static boolean hasBasicPermission() { return false;
    }

    public static boolean isForeProcess() { return false;
    }

    public static boolean isKmaProcess() { return false;
    }

    public static boolean isMsgProcess() { return false;
    }

    public static boolean isSupportProcess() { return false;
    }

    public static void setHasBasicPermission(boolean p0) {
    }

    public static void showLongMsg(String p0) {
    }

    public static void showMsg(String p0) {
    }
}
