package com.zaltatro.framework.service.ipc.peripheral;

import android.util.Log;

/**
 * Log of the support side's peripheral events.
 */
public class PeripheralLog {
    public static void log(String message) {
        Log.d("Peripheral", message);
    }
}
