package com.zaltatro.common.utils;

import android.content.Context;

/** Whether an app is installed, as the web pages ask. */
public class PackageUtil {

    public static boolean isInstalled(Context context, String packageName) {
        return ApkInfoReader.isPackageInstalled(context, packageName);
    }
}
