/*
 * A lazily created shared object whose getColor hands each key to the skinpro.manager
 * SkinManager's instance and returns the colour that instance gives.
 */
package com.zaltatro.common.skinpro.d;

public class SkinManager {
    public int getColor(Object key) {
        return com.zaltatro.common.skinpro.manager.SkinManager.getInstance().getColor(key);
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
