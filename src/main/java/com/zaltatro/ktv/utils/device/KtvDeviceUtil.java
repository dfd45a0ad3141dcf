package com.zaltatro.ktv.utils.device;

import android.content.Context;

import com.zaltatro.common.utils.DisplayUtils;

/** Device facts that the karaoke and short video requests report. */
public class KtvDeviceUtil {
    public static String getOsVersion(Context context) {
        return DisplayUtils.getOsVersion();
    }
}
