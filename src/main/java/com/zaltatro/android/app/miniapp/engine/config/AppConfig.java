package com.zaltatro.android.app.miniapp.engine.config;

/** A mini-app package's configuration (its app.json): how many sub-apps it holds. */
public class AppConfig {

    private int subAppCount;

    public int getSubAppCount() {
        return subAppCount;
    }
}
