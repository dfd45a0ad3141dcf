/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
