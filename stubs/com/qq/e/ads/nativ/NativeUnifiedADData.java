/*
 * Stand-in for an ad SDK (com.qq.e), which no registry serves; ads are not rebuilt here. Every
 * load answers its listener with onNoAD: no ad is available.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {

    String getImgUrl();

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickableViews);

    void negativeFeedback();

    void destroy();
}
