package com.zaltatro.android.ad;

/**
 * Whether the app shows ads. The ad service is not rebuilt here (its stand-in serves no ads), so
 * ads stay closed and no page asks for them.
 */
public class AdConfig {

    public static boolean isAdClosed() {
        return true;
    }
}
