package com.zaltatro.common.module.dlna.tools;

import android.net.wifi.ScanResult;

/** How a scanned Wi-Fi network is secured, under the name the hotspot list calls. */
public class WifiSecurityUtil {

    /** "WEP", "PSK", "EAP", or "Open". */
    public static String getSecurityType(ScanResult result) {
        return WifiTools.getSecurity(result);
    }
}
