/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkMonitor {
    public static int getType(NetworkInfo info) {
        return info.getType();
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkType(TelephonyManager telephony) {
        return telephony.getNetworkType();
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    @SuppressWarnings("deprecation")
    public static DhcpInfo getDhcpInfo(WifiManager wifi) {
        return wifi.getDhcpInfo();
    }

    public static int getIpAddress(WifiInfo info) {
        return info.getIpAddress();
    }
}
