package com.zaltatro.common.utils;

import android.net.wifi.WifiInfo;

public class SecretAccess {
    public static void getCellLocation() {
    }

    public static WifiInfo getWifiConnectionInfo() { return null;
    }
}
