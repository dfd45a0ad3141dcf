/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import java.util.List;

public class SensorMonitor {
    public static List<Sensor> getSensorList(SensorManager manager, int type) {
        return manager.getSensorList(type);
    }

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor, int rate) {
        return manager.registerListener(listener, sensor, rate);
    }
}
