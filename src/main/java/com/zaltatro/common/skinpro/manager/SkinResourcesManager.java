/*
 * Supplies one lazily created shared instance through getInstance, plus a getColor lookup keyed by
 * the entity package's colour enum.
 */
package com.zaltatro.common.skinpro.manager;

public class SkinResourcesManager {
    public int getColor(com.zaltatro.common.skinpro.entity.SkinColorType colorType) { return 0;
    }

    /**
     * Volatile so that the double-checked lock never publishes a partly built instance.
     */
    private static volatile SkinResourcesManager sInstance;

    public static SkinResourcesManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinResourcesManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinResourcesManager();
                }
            }
        }
        return sInstance;
    }
}
