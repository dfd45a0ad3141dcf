/*
 * Reads the cell location and the current Wi-Fi connection from system services looked up through
 * KGCommonApplication's context. Each read returns null when its service can't be obtained.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.zaltatro.common.app.KGCommonApplication;

/** The device reads that need a permission, each through the system service that holds it. */
public class SecretAccess {
    public static CellLocation getCellLocation() {
        // The TelephonyManager may come back null, so it is checked before getCellLocation is
        // called.
        TelephonyManager tm = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getCellLocation();
    }

    public static WifiInfo getWifiConnectionInfo() {
        // The Wi-Fi service is looked up on getApplicationContext(), the context Android expects
        // WifiManager to be taken from.
        WifiManager wm = (WifiManager) KGCommonApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
}
