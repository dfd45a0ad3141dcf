// Stand-in for the other ad SDK (ad services are not rebuilt here): a banner's listener.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();
}
