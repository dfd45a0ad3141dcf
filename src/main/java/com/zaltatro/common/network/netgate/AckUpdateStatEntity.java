/*
 * Has no fields. writeToParcel writes nothing and CREATOR reads nothing, so an instance that
 * crosses the binder arrives as a new empty object.
 */
package com.zaltatro.common.network.netgate;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by the network gate service (AckService) across its binder. */
public class AckUpdateStatEntity implements Parcelable {
    public static final Parcelable.Creator<AckUpdateStatEntity> CREATOR = new Parcelable.Creator<AckUpdateStatEntity>() {
        @Override
        public AckUpdateStatEntity createFromParcel(Parcel source) {
            // Reads no bytes, so the parcel's position is left unchanged.
            return new AckUpdateStatEntity();
        }

        @Override
        public AckUpdateStatEntity[] newArray(int size) {
            return new AckUpdateStatEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
