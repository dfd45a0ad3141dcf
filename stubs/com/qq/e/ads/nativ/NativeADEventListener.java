/*
 * Stand-in for an ad SDK (com.qq.e), which no registry serves; ads are not rebuilt here. Every
 * load answers its listener with onNoAD: no ad is available.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
