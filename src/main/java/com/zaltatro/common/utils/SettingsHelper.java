package com.zaltatro.common.utils;

/** The app's own small settings as the web logic names them (the same store as SharedPrefUtil). */
public class SettingsHelper {

    public static int getInt(android.support.v4.app.FragmentActivity activity, String key, int defValue) {
        return SharedPrefUtil.getInt(activity, key, defValue);
    }

    public static void putInt(android.content.Context context, String key, int value) {
        SharedPrefUtil.putInt(context, key, value);
    }

    public static String getString(android.support.v4.app.FragmentActivity activity, String key, String defValue) {
        return SharedPrefUtil.getString(activity, key, defValue);
    }
}
