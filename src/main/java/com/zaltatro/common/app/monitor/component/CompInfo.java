package com.zaltatro.common.app.monitor.component;

import android.os.Parcel;

public class CompInfo {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
