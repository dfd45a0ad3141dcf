package com.zaltatro.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * The status bar's mode: dark text and icons over a light page ("light mode"), or light ones over
 * a dark page. Pages set it as they come to the front; the last mode set is remembered.
 */
public class ActivityStatusUtil {

    private static boolean darkText;

    /** Dark (true) or light (false) status bar text on the activity's window. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        darkText = dark;
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatus(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void applyStatusBar(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    /** Puts the mode back when a page that changed it leaves. */
    public static void restoreStatusBar(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setLightMode(Context context, boolean light) {
        setStatusBarMode(context instanceof Activity ? (Activity) context : null, light);
    }

    public static boolean isLightMode() {
        return darkText;
    }

    public static boolean isDarkMode() {
        return !darkText;
    }

    public static boolean getStatus() {
        return darkText;
    }
}
