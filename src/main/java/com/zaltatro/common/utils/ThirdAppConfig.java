/*
 * One lazily created ThirdAppConfig, shared through getInstance; getAppId returns null for every
 * type.
 */
package com.zaltatro.common.utils;

public class ThirdAppConfig {
    public Object getAppId(int type) { return null;
    }

    private static volatile ThirdAppConfig sInstance;

    public static ThirdAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (ThirdAppConfig.class) {
                // Checked again under the class lock so that concurrent first calls share one
                // instance.
                if (sInstance == null) {
                    sInstance = new ThirdAppConfig();
                }
            }
        }
        return sInstance;
    }
}
