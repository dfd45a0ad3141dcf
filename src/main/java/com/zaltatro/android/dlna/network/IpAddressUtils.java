/*
 * Finds an IPv4 address for this device, preferring the Wi-Fi connection's address and otherwise
 * scanning network interfaces. getLocalIpAddress reads the Wi-Fi IP through SecretAccess and
 * NetworkMonitor and converts a nonzero value with ipToString. A zero value or any thrown
 * Exception or Error sends it to the interface scan instead, which returns null when it finds no
 * address.
 */
package com.zaltatro.android.dlna.network;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.zaltatro.common.utils.SecretAccess;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class IpAddressUtils {
	private static int maxBufferSize = 512 * 1024;

	public static String getLocalIpAddress() {
		int hotspotIp = 0;
		try {
			WifiInfo info = SecretAccess.getWifiConnectionInfo();
			if (info != null) {
				hotspotIp = NetworkMonitor.getIpAddress(info);
			}
		} catch (Exception | Error e) {
			hotspotIp = 0;
		}
		// Zero means no Wi-Fi address was obtained, whether the call returned zero or threw.
		if (hotspotIp != 0) {
			return ipToString(hotspotIp);
		} else {
			List<String> addresses = new ArrayList<>();
			try {
				Enumeration<NetworkInterface> en = NetworkMonitor.getNetworkInterfaces();
				while (en.hasMoreElements()) {
					NetworkInterface intf = en.nextElement();
					if (intf == null)
						continue;
					String iface = intf.getName();
					// wlan addresses are preferred and go to the front
					boolean isWlan = !TextUtils.isEmpty(iface) && iface.startsWith("wlan");
					Enumeration<InetAddress> enumIpAddr = NetworkMonitor.getInetAddresses(intf);
					while (enumIpAddr.hasMoreElements()) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						// Only non-loopback IPv4 addresses qualify. Each wlan-named one is
						// inserted at index 0, so the last wlan address enumerated ends up first
						// and beats any address from another interface.
						if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
							if (isWlan) {
								addresses.add(0, inetAddress.getHostAddress());
							} else {
								addresses.add(inetAddress.getHostAddress());
							}
						}
					}
				}
			} catch (Exception | Error e) {
			}

			// A failure partway through the scan keeps the addresses already collected; the result
			// is null only when none were found.
			if (addresses.isEmpty()) {
				return null;
			}
			return addresses.get(0);
		}
	}

	private static String ipToString(int ipAddress) {
		return (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
				+ ((ipAddress >> 16) & 0xff) + "."
				+ (ipAddress >> 24 & 0xff);
	}
}
