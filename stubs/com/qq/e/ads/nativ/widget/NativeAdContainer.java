/*
 * Stand-in for an ad SDK (com.qq.e), which no registry serves; ads are not rebuilt here. Every
 * load answers its listener with onNoAD: no ad is available.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
