/*
 * A Parcelable with no fields. Writing adds no bytes, and reading makes a new empty instance
 * without touching the parcel.
 */
package com.zaltatro.common.network.netgate;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by the network gate service (AckService) across its binder. */
public class NetgateEntity implements Parcelable {
    public static final Parcelable.Creator<NetgateEntity> CREATOR = new Parcelable.Creator<NetgateEntity>() {
        @Override
        public NetgateEntity createFromParcel(Parcel source) {
            // No bytes are consumed from source.
            return new NetgateEntity();
        }

        @Override
        public NetgateEntity[] newArray(int size) {
            return new NetgateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors are in the content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
