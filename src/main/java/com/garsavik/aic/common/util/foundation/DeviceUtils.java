/*
 * Static getters for device facts. They read from Settings.Secure, TelephonyManager, WifiManager,
 * Build and the system properties, through the application that Utils holds. Each getter that can
 * get null, or can throw one of the exceptions it catches, returns "" instead, so callers never
 * see null from those.
 */
package com.garsavik.aic.common.util.foundation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device facts sent with every request. A value the app may not read is sent as "".
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Gives the same value as getAndroidID under a second spelling.
     */
    public static String getAndroidId() {
        return getAndroidID();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            // tm is null when the device has no telephony service. getImei throws
            // SecurityException when the app lacks the permission, and that case also falls to "".
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        try {
            // The WiFi service is taken from the application context, not from Utils.getApp()
            // itself.
            WifiManager wifi = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getManufacturer() {
        // Returned as Build holds it, with no null check.
        return Build.MANUFACTURER;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent() {
        // The http.agent system property. It is "" when the property is unset.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
