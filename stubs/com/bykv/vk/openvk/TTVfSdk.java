// Stand-in for one ad SDK (ad services are not rebuilt here): initialises the SDK and hands out its manager.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {
    private static TTVfManager manager;

    public static synchronized void init(Context context, TTVfConfig config) {
        if (manager == null) {
            manager = new TTVfManager(config);
        }
    }

    public static synchronized TTVfManager getVfManager() {
        if (manager == null) {
            throw new IllegalStateException("ad SDK not initialised");
        }
        return manager;
    }
}
