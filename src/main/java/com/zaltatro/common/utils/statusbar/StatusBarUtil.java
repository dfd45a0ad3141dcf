/*
 * setDarkMode and setLightMode both hand dark unchanged to StatusBarHelper.setDarkText, so the
 * argument, not the method name, picks the style; the other three entries change nothing.
 */
package com.zaltatro.common.utils.statusbar;

import android.view.Window;

public class StatusBarUtil {
    public static void setDarkMode(Window window, Object dark) {
        // Only Boolean.TRUE gives dark text; null or any other value clears it.
        StatusBarHelper.setDarkText(window, dark);
    }

    public static void setLightMode(Window window, Object dark) {
        StatusBarHelper.setDarkText(window, dark);
    }

    public static void setStatusBarStyle(Window window, Object dark) {
    }

    public static void setup(Window window) {
    }

    public static void setupWindow(Window window) {
    }
}
