/*
 * An immutable value with two independent flags set once in the constructor; both may be true, or
 * both false.
 */
package com.zaltatro.android.cpm;

/**
 * 网络连接变化（MediaActivity 在网络广播里发出）：当前是否连着移动网络、是否连着 WiFi。
 */
public class CpmNetworkEvent {
    public final boolean mobileConnected;
    public final boolean wifiConnected;

    public CpmNetworkEvent(boolean mobileConnected, boolean wifiConnected) {
        this.mobileConnected = mobileConnected;
        this.wifiConnected = wifiConnected;
    }
}
