/*
 * Sends a hooked call to the monitor process as a Parcelable with no fields. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so CREATOR rebuilds an instance from its type
 * alone.
 */
package com.zaltatro.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call that the monitor hooks, reported to the monitor process.
 */
public class HookPoint implements Parcelable {
    protected HookPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HookPoint> CREATOR = new Creator<HookPoint>() {
        @Override
        public HookPoint createFromParcel(Parcel in) {
            return new HookPoint(in);
        }

        @Override
        public HookPoint[] newArray(int size) {
            return new HookPoint[size];
        }
    };
}
