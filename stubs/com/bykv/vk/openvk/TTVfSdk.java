/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk;

import android.content.Context;

public final class TTVfSdk {

    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static void init(Context context, TTVfConfig config) {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
