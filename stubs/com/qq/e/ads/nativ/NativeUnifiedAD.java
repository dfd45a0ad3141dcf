/*
 * Stand-in for an ad SDK (com.qq.e), which no registry serves; ads are not rebuilt here. Every
 * load answers its listener with onNoAD: no ad is available.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {

    /** The code every load fails with: no ad. */
    public static final int ERROR_NO_AD = 5004;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        listener.onNoAD(new AdError(ERROR_NO_AD, "no ad"));
    }
}
