/*
 * Both attach and onCreate accept their calls but have empty bodies.
 */
package com.zaltatro.common.app;

import android.app.Application;

public class AppLifecycleHelper {
    public void attach(Application application) {
    }

    public void onCreate() {
    }
}
