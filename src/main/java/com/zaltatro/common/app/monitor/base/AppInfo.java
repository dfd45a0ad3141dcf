package com.zaltatro.common.app.monitor.base;

import android.os.Parcel;

public class AppInfo {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
