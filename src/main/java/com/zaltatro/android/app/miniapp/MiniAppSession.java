package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.engine.config.AppConfig;

/** The mini-app that runs now: the configuration its package was loaded with (none yet: empty). */
public class MiniAppSession {

    private final AppConfig config = new AppConfig();
    private AppRuntimeInfo currentApp;

    public AppConfig getConfig() {
        return config;
    }

    /** The package mini-app open in the mini-app host activity; null before one opens. */
    public AppRuntimeInfo getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(AppRuntimeInfo currentApp) {
        this.currentApp = currentApp;
    }
}
