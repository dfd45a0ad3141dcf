/*
 * One lazily created, shared instance; every skin query returns null or 0.
 */
package com.zaltatro.common.skin;

import android.graphics.drawable.Drawable;

public class SkinManager {
    /**
     * Volatile so another thread never sees a half-built instance through the unlocked first
     * check.
     */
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

    public static Drawable getListItemBackground() { return null;
    }

    public int getMenuBackgroundResId() { return 0;
    }

    public static int getTextColor() { return 0;
    }
}
