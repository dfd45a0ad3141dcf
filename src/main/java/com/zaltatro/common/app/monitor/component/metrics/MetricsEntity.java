/*
 * Round-trips through a Parcel as an empty object: writeToParcel adds no bytes, and CREATOR
 * returns a new instance without reading the source, so no field values travel.
 */
package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;
import android.os.Parcelable;

public class MetricsEntity implements Parcelable {
    public static final Parcelable.Creator<MetricsEntity> CREATOR = new Parcelable.Creator<MetricsEntity>() {
        @Override
        public MetricsEntity createFromParcel(Parcel source) {
            return new MetricsEntity();
        }

        @Override
        public MetricsEntity[] newArray(int size) {
            // Elements are null until filled.
            return new MetricsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
