package com.zaltatro.common.business.unicom.utils;

import android.content.Context;

/**
 * Stand-in for the carrier data-plan service's proxy helpers (an operator service that is not part
 * of this program): a proxy state above 0 is an active one (the stand-in's state is 0), and the
 * plan's page is the carrier's free-data purchase page.
 */
public class UnicomProxyUtils {

    public static final String PROXY_PAGE_URL = "https://h5.musicapp.example/unicom/index.html";

    public static boolean isProxyActive(int proxyState) {
        return proxyState > 0;
    }

    /** The plan's page; {@code fromSetting} when the settings open it. */
    public static String getProxyPageUrl(Context context, boolean fromSetting) {
        return PROXY_PAGE_URL + "?from=" + (fromSetting ? "setting" : "ad");
    }
}
