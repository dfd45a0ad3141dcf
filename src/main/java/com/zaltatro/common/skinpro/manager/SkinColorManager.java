/*
 * Supplies one lazily created shared instance through getInstance, plus a getColor lookup that
 * accepts a key of any type.
 */
package com.zaltatro.common.skinpro.manager;

public class SkinColorManager {
    public int getColor(Object colorType) { return 0;
    }

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile SkinColorManager sInstance;

    public static SkinColorManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinColorManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinColorManager();
                }
            }
        }
        return sInstance;
    }
}
