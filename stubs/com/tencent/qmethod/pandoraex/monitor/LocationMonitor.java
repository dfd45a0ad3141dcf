/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class LocationMonitor {
    @SuppressWarnings("deprecation")
    public static void listen(TelephonyManager telephony, PhoneStateListener listener, int events) {
        telephony.listen(listener, events);
    }
}
