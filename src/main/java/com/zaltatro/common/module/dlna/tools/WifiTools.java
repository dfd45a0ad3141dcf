package com.zaltatro.common.module.dlna.tools;

import android.net.wifi.ScanResult;

/** What the casting pages read of a Wi-Fi network found by a scan. */
public class WifiTools {

    /** How the network is secured, from its capabilities: "WEP", "PSK", "EAP", or "Open". */
    public static String getSecurity(ScanResult result) {
        String capabilities = result == null || result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return "PSK";
        }
        if (capabilities.contains("EAP")) {
            return "EAP";
        }
        return "Open";
    }
}
