package com.zaltatro.common.share.model;

import android.content.Context;

/** QQ zone can be shared to where QQ is installed. */
public class QzoneChecker {

    public static boolean isAvailable(Context context) {
        return ShareAvailability.isInstalled(context);
    }
}
