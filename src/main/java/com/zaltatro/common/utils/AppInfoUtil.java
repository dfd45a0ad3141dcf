package com.zaltatro.common.utils;

public class AppInfoUtil {
    /** This app's own application info. */
    public static Object a() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getApplicationInfo();
    }
}
