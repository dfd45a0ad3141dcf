/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTNtExpressObject;

public class NativeExpressVideoView extends FrameLayout {

    public NativeExpressVideoView(Context context) {
        super(context);
    }

    public void setVideoAdListener(TTNtExpressObject.ExpressVideoListener listener) {
    }
}
