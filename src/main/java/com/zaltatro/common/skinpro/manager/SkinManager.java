package com.zaltatro.common.skinpro.manager;

import android.graphics.ColorFilter;

public class SkinManager {
    public boolean checkFlag(int p0) { return false;
    }

    public static ColorFilter createColorFilter(int p0) { return null;
    }

    public int getColor(Object p0) { return 0;
    }

    public static ColorFilter getColorFilter(int p0) { return null;
    }

    public Object getColorWithAlpha(Object p0, float p1) { return null;
    }

    public int getCustomSkinId() { return 0;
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

    public int getTextColor(Object p0) { return 0;
    }

    public void release() {
    }

    public void reload(int p0) {
    }

    public void reloadSkin(int p0) {
    }

    public void restoreDefaultSkin() {
    }
}
