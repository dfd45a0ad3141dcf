/*
 * Has no fields. Writing to a parcel adds nothing, and CREATOR makes a new empty instance without
 * reading, so instances cross the binder carrying no data.
 */
package com.zaltatro.common.network.retrystatics;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by the network gate service (AckService) across its binder. */
public class RetryStaticsEntity implements Parcelable {
    public static final Parcelable.Creator<RetryStaticsEntity> CREATOR = new Parcelable.Creator<RetryStaticsEntity>() {
        @Override
        public RetryStaticsEntity createFromParcel(Parcel source) {
            // Takes no bytes from source; its position is unchanged.
            return new RetryStaticsEntity();
        }

        @Override
        public RetryStaticsEntity[] newArray(int size) {
            return new RetryStaticsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
