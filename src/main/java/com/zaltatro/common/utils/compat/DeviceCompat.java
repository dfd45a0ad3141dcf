package com.zaltatro.common.utils.compat;

import android.os.Build;

/** Devices that can't run the face check (its camera work needs Android 4.3 or later). */
public class DeviceCompat {

    public static boolean isUnsupportedDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
