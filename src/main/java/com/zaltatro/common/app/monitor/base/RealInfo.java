/*
 * Carries nothing across a Parcel: no fields are written, and CREATOR answers every read with a
 * new instance, so only the type survives the trip.
 */
package com.zaltatro.common.app.monitor.base;

import android.os.Parcel;
import android.os.Parcelable;

public class RealInfo implements Parcelable {
    public static final Parcelable.Creator<RealInfo> CREATOR = new Parcelable.Creator<RealInfo>() {
        @Override
        public RealInfo createFromParcel(Parcel source) {
            return new RealInfo();
        }

        @Override
        public RealInfo[] newArray(int size) {
            // Array entries start out null.
            return new RealInfo[size];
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
