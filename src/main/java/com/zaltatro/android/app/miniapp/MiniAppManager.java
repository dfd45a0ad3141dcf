package com.zaltatro.android.app.miniapp;

import com.zaltatro.common.app.AppLifecycleHelper;

/**
 * The mini-app engine's entry. Its lifecycle helper follows the application: AppBootstrap attaches it
 * with the application in attachBaseContext and creates it in onCreate, after the environment is set up.
 */
public class MiniAppManager {

    private static final AppLifecycleHelper LIFECYCLE_HELPER = new AppLifecycleHelper();

    public static AppLifecycleHelper getLifecycleHelper() {
        return LIFECYCLE_HELPER;
    }
}
