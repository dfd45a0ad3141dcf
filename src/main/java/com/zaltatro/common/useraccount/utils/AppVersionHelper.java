package com.zaltatro.common.useraccount.utils;

import android.content.Context;

import com.zaltatro.common.utils.DisplayUtils;

/** The app's version as its requests carry it ("clientver"): the version code. */
public class AppVersionHelper {

    public static int getVersion(Context context) {
        return DisplayUtils.getVersionCode(context);
    }
}
