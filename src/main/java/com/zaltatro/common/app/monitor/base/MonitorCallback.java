package com.zaltatro.common.app.monitor.base;

import android.os.IBinder;

public class MonitorCallback {
    public static Object Stub;

    public IBinder asBinder() { return null;
    }
}
