/* Stand-in for the Huawei update SDK's logger, which no registry serves: it writes to the Android log. */
package com.huawei.updatesdk.sdk.base.log.core.impl;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
