package com.zaltatro.common.utils;

public class KeyManager {
    private static volatile KeyManager sInstance;

    public static KeyManager getInstance() {
        if (sInstance == null) {
            synchronized (KeyManager.class) {
                if (sInstance == null) {
                    sInstance = new KeyManager();
                }
            }
        }
        return sInstance;
    }

    public Object getKey(int p0) { return null;
    }
}
