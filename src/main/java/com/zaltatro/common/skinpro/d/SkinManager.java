package com.zaltatro.common.skinpro.d;

public class SkinManager {
    public int getColor(Object p0) { return 0;
    }

    private static volatile SkinManager sInstance;

    public static SkinManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager();
                }
            }
        }
        return sInstance;
    }
}
