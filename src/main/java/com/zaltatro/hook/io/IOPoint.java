/*
 * Reports a watched file read or write as a Parcelable with no state. writeToParcel and the Parcel
 * constructor both do nothing, so the receiver learns only that an IOPoint arrived.
 */
package com.zaltatro.hook.io;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file read or write the monitor watches, reported to the monitor process.
 */
public class IOPoint implements Parcelable {
    protected IOPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IOPoint> CREATOR = new Creator<IOPoint>() {
        @Override
        public IOPoint createFromParcel(Parcel in) {
            return new IOPoint(in);
        }

        @Override
        public IOPoint[] newArray(int size) {
            return new IOPoint[size];
        }
    };
}
