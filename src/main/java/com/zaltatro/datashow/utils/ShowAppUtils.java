/*
 * Uses reflection on the platform's window manager singleton to copy its current list of root
 * views, and compares this app's signing certificates with those of one other installed package.
 * Both public methods swallow exceptions: the view copy then returns null and the signature check
 * returns false. Package lookups go through a monitoring wrapper instead of calling PackageManager
 * directly.
 */
package com.zaltatro.datashow.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.reflect.ReflectUtils;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reflection helpers for the window view list, and a signature check against the
 * com.zaltatro.collectdataviewer package.
 */
public class ShowAppUtils {

    public static ArrayList<View> getWindowViews() {
        try {
            // Reads the hidden mViews field of the WindowManagerGlobal singleton; any reflection
            // failure lands in the catch below and the method returns null.
            Object windowManagerGlobal = ReflectUtils.invokeMethod(ReflectUtils.forName("android.view.WindowManagerGlobal"), "getInstance", null);
            Object views = ReflectUtils.getFieldValue(windowManagerGlobal, "mViews");
            // Up to API 18 the field holds a View array and later an ArrayList, so the cast
            // differs by version; both branches build a new ArrayList for the caller.
            if (Build.VERSION.SDK_INT <= 18) {
                return new ArrayList<View>(Arrays.asList((View[]) views));
            } else {
                return new ArrayList<View>((ArrayList<View>) views);
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return null;
    }

    public static boolean verifySignature(Context context) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        try {
            // An exception from either lookup, or a null PackageInfo dereferenced below, leaves
            // result false.
            PackageInfo pai = InstalledAppListMonitor.getPackageInfo(pm, "com.zaltatro.collectdataviewer", PackageManager.GET_SIGNATURES);
            PackageInfo pai2 = InstalledAppListMonitor.getPackageInfo(pm, KGCommonApplication.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // Without own signatures or in a debuggable build the check is skipped
            if (pai2.signatures != null && !isDebuggable(KGCommonApplication.getContext())) {
                // Arrays.equals compares element by element, so both packages need the same
                // certificates in the same order; a null array on the other package gives false.
                result = Arrays.equals(pai2.signatures, pai.signatures);
            } else {
                result = true;
            }
        } catch (Exception e) {
            KGLog.logThrowable("jdoe", e);
        }
        return result;
    }

    private static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // Tests the debuggable bit of the application flags; if reading them fails the method
            // reports false, so the signature comparison still runs.
            debuggable=(0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            KGLog.logError(e);
        }
        return debuggable;
    }
}
