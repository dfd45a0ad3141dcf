package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;

public class MetricsEntity {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
