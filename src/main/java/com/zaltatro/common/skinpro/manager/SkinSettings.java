/*
 * Provides one lazily created shared instance through getInstance, with a setSkipCurrentUpdate
 * call that takes a flag.
 */
package com.zaltatro.common.skinpro.manager;

public class SkinSettings {
    /**
     * Volatile so that the double-checked lock never publishes a partly built instance.
     */
    private static volatile SkinSettings sInstance;

    public static SkinSettings getInstance() {
        if (sInstance == null) {
            synchronized (SkinSettings.class) {
                if (sInstance == null) {
                    sInstance = new SkinSettings();
                }
            }
        }
        return sInstance;
    }

    public void setSkipCurrentUpdate(boolean skip) {
    }
}
