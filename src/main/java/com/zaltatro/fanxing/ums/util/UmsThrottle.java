package com.zaltatro.fanxing.ums.util;

import android.content.Context;

import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Client facts sent with requests (channel, version, IP) and the fast-click check.
 */
public class UmsThrottle {

    public static long getChannel(Context context) {
        return DisplayUtils.getChannel(context);
    }

    public static int getVersionCode(Context context) {
        return DisplayUtils.getVersionCode(context);
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" when there is none.
     */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True when the last click was less than interval ms ago. */
    public static boolean isFastClick(long interval) {
        return !DisplayUtil.isClickIntervalPassed(interval);
    }
}
