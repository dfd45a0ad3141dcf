/*
 * Both setters hand dark to StatusBarHelper.setDarkText, which acts only on API 23 and later with
 * a non-null window; setStatusBarColor changes nothing.
 */
package com.zaltatro.common.utils.statusbar;

import android.view.Window;

public class StatusBarUtils {
    public static void setDarkStatusBar(Window window, Object dark) {
        StatusBarHelper.setDarkText(window, dark);
    }

    public static void setLightStatusBar(Window window, Object dark) {
        StatusBarHelper.setDarkText(window, dark);
    }

    public static void setStatusBarColor(android.support.v4.app.FragmentActivity activity, int color) {
    }
}
