/*
 * Has a Parcelable form that holds no data: writing leaves the Parcel unchanged, and CREATOR
 * returns a new instance without touching the source, so receivers get an empty object.
 */
package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;
import android.os.Parcelable;

public class MetricsWindowNames implements Parcelable {
    public static final Parcelable.Creator<MetricsWindowNames> CREATOR = new Parcelable.Creator<MetricsWindowNames>() {
        @Override
        public MetricsWindowNames createFromParcel(Parcel source) {
            return new MetricsWindowNames();
        }

        @Override
        public MetricsWindowNames[] newArray(int size) {
            return new MetricsWindowNames[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
