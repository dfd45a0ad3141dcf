package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;

public class MetricsWindowNames {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
