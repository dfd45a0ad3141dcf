package com.zaltatro.common.loading;

public class LoadingManager {
    private static volatile LoadingManager sInstance;

    public static LoadingManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager();
                }
            }
        }
        return sInstance;
    }

    public LoadingTask show() { return null;
    }

    public LoadingManager with(Object p0) { return null;
    }
}
