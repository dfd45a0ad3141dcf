package com.zaltatro.common.app.monitor.base;

import android.os.Parcel;

public class RealInfo {
    public static Object CREATOR;

    public void writeToParcel(Parcel p0, int p1) {
    }
}
