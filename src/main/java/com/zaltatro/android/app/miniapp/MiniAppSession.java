package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.engine.config.AppConfig;

/** The mini-app that runs now: the configuration its package was loaded with (none yet: empty). */
public class MiniAppSession {

    private final AppConfig config = new AppConfig();

    public AppConfig getConfig() {
        return config;
    }
}
