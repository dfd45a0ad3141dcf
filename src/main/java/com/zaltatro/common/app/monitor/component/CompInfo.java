/*
 * Implements Parcelable with an empty write and a read that ignores the Parcel, so every parcelled
 * copy comes back as a new empty object.
 */
package com.zaltatro.common.app.monitor.component;

import android.os.Parcel;
import android.os.Parcelable;

public class CompInfo implements Parcelable {
    public static final Parcelable.Creator<CompInfo> CREATOR = new Parcelable.Creator<CompInfo>() {
        @Override
        public CompInfo createFromParcel(Parcel source) {
            return new CompInfo();
        }

        @Override
        public CompInfo[] newArray(int size) {
            return new CompInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
