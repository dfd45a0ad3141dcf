/*
 * Stand-in for the Huawei update SDK's context holder, which no registry serves: it holds the
 * running application's context.
 */
package com.huawei.updatesdk.sdk.service.context;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }
}
