package com.zaltatro.common.app.monitor.base;

import android.os.Parcel;

public class RealInfo {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
