package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;

public class MetricsWindowNames {
    public static Object CREATOR;

    public void writeToParcel(Parcel p0, int p1) {
    }
}
