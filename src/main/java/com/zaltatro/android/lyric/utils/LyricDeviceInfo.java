package com.zaltatro.android.lyric.utils;

import android.content.Context;
import android.os.Build;

/** The device as the desktop lyric's log names it, to trace its permission results per device. */
public class LyricDeviceInfo {

    public static String describe(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
