package com.zaltatro.common.app.init;

public class AppInitializer {
    public static AppInitializer getInstance() { return null;
    }

    public void init() {
    }
}
