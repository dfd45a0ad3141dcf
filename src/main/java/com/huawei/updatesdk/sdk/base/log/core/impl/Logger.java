package com.huawei.updatesdk.sdk.base.log.core.impl;

import android.util.Log;

/**
 * The update SDK's log.
 */
public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
