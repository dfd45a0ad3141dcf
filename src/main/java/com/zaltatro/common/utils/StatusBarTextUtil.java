/*
 * setDarkMode and setLightMode each take an activity and leave its status bar unchanged.
 */
package com.zaltatro.common.utils;

public class StatusBarTextUtil {
    public static void setDarkMode(android.support.v4.app.FragmentActivity activity) {
    }

    public static void setLightMode(android.support.v4.app.FragmentActivity activity) {
    }
}
