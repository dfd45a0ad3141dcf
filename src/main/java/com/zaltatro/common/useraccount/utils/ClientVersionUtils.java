package com.zaltatro.common.useraccount.utils;

import android.content.Context;

import com.zaltatro.common.utils.DisplayUtils;

/** The client version that requests send: the app's version code. */
public class ClientVersionUtils {

    public static int getKgClientVersion(Context context) {
        return DisplayUtils.getVersionCode(context);
    }
}
