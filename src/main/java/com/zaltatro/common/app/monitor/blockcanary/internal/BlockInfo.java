package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.os.Parcel;

public class BlockInfo {
    public static Object CREATOR;

    public void writeToParcel(Parcel dest, int flags) {
    }
}
