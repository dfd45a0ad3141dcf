/*
 * Supplies one lazily created shared instance through getInstance, plus a getColor lookup keyed by
 * the entity package's colour enum.
 */
package com.zaltatro.common.skinpro.manager;

import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinColorProvider {
    public int getColor(SkinColorType type) { return 0;
    }

    /**
     * Volatile so that the double-checked lock never hands another thread a partly built instance;
     * the inner null check stops two racing threads from each creating one.
     */
    private static volatile SkinColorProvider sInstance;

    public static SkinColorProvider getInstance() {
        if (sInstance == null) {
            synchronized (SkinColorProvider.class) {
                if (sInstance == null) {
                    sInstance = new SkinColorProvider();
                }
            }
        }
        return sInstance;
    }
}
