package com.zaltatro.android.app.miniapp.ad;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.zaltatro.common.utils.LogUtils;

/**
 * The mini-apps' ad settings: set up once (BannerView calls init before its first load), then
 * applied to each native ad request.
 */
public class MiniAppConfigManager {

    private static boolean initialized;

    public static synchronized void init() {
        if (!initialized) {
            initialized = true;
            if (LogUtils.isDebug) {
                LogUtils.logDebug("kg_miniapp", "ams ad config init");
            }
        }
    }

    /** The ad service here is a stand-in that takes no further settings: the request goes as it is. */
    public static void applyAdSettings(NativeUnifiedAD ad) {
        init();
    }
}
