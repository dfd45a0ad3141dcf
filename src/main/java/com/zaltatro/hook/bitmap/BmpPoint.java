/*
 * Reports a watched bitmap allocation to the monitor process as a Parcelable without fields.
 * Nothing is written to or read from the parcel, so a received instance carries only its class.
 */
package com.zaltatro.hook.bitmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bitmap allocation the monitor watches, reported to the monitor process.
 */
public class BmpPoint implements Parcelable {
    protected BmpPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BmpPoint> CREATOR = new Creator<BmpPoint>() {
        @Override
        public BmpPoint createFromParcel(Parcel in) {
            return new BmpPoint(in);
        }

        @Override
        public BmpPoint[] newArray(int size) {
            return new BmpPoint[size];
        }
    };
}
