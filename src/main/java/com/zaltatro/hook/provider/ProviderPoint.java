/*
 * Reports a watched content-provider call to the monitor process as a Parcelable holding no
 * fields. Because writeToParcel writes nothing and the Parcel constructor reads nothing, CREATOR
 * yields an empty instance on the far side.
 */
package com.zaltatro.hook.provider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content-provider call the monitor watches, reported to the monitor process.
 */
public class ProviderPoint implements Parcelable {
    protected ProviderPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProviderPoint> CREATOR = new Creator<ProviderPoint>() {
        @Override
        public ProviderPoint createFromParcel(Parcel in) {
            return new ProviderPoint(in);
        }

        @Override
        public ProviderPoint[] newArray(int size) {
            return new ProviderPoint[size];
        }
    };
}
