/*
 * Builds the default API, registers it as the weakly held shared instance, and returns it for the
 * caller to keep.
 */
package com.obmebex.lib.sdk;

import android.app.Activity;

public class YangYangAPIFactory {

    public static YangYangAPI createYangYangAPI(Activity activity, String moduleUrl, boolean isMockEnabled) {
        YangYangAPI instance = new DefaultYangYangAPI(activity, moduleUrl, isMockEnabled);
        YangYangAPI.setInstance(instance);
        return instance;
    }

}
