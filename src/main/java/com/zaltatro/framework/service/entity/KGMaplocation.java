/*
 * Carries a latitude and longitude through a Parcel: writeToParcel writes the two doubles, and
 * CREATOR reads them back into a new instance in the same order.
 */
package com.zaltatro.framework.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location fix as the playback service hands it to its location listeners across the binder.
 */
public class KGMaplocation implements Parcelable {

    private double latitude;
    private double longitude;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this exact order; writing longitude first would swap the two
        // values on the other side.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<KGMaplocation> CREATOR = new Creator<KGMaplocation>() {
        @Override
        public KGMaplocation createFromParcel(Parcel in) {
            KGMaplocation location = new KGMaplocation();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            return location;
        }

        @Override
        public KGMaplocation[] newArray(int size) {
            return new KGMaplocation[size];
        }
    };
}
