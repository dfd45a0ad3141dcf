// Stand-in for the other ad SDK (ad services are not rebuilt here): the native ad loader. No ad service is reached, so every load answers "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    /** The code given when there is no ad to show. */
    public static final int NO_AD = 5004;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }
}
