/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.os.Build;

public class DeviceInfoMonitor {
    public static String getModel() {
        return Build.MODEL;
    }
}
