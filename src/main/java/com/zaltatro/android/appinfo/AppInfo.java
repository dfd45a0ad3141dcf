package com.zaltatro.android.appinfo;

import com.zaltatro.common.utils.DisplayUtils;

/** The app's id as the servers know it (from the config). */
public class AppInfo {

    public static int getAppId() {
        return DisplayUtils.getAppId();
    }
}
