// Stand-in for one ad SDK (ad services are not rebuilt here): makes the ad loaders.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {
    private final TTVfConfig config;

    TTVfManager(TTVfConfig config) {
        this.config = config;
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
