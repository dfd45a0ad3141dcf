package com.zaltatro.common.utils;

public class AppInfoUtil {
    /** This app's own application info. */
    public static Object getApplicationInfo() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getApplicationInfo();
    }
}
