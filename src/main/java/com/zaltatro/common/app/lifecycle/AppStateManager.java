package com.zaltatro.common.app.lifecycle;

public class AppStateManager {
    public void addListener(Object p0) {
    }

    private static volatile AppStateManager sInstance;

    public static AppStateManager getInstance() {
        if (sInstance == null) {
            synchronized (AppStateManager.class) {
                if (sInstance == null) {
                    sInstance = new AppStateManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isForeground() { return false;
    }

    public void removeListener(Object p0) {
    }
}
