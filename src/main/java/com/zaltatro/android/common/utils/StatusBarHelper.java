package com.zaltatro.android.common.utils;

import android.app.Activity;

/** The status bar of a page with a light top: dark text and icons on it when light is true. */
public class StatusBarHelper {

    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity != null) {
            com.zaltatro.common.utils.statusbar.StatusBarHelper.setDarkText(activity.getWindow(), light);
        }
    }
}
