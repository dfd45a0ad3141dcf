/*
 * Holds no state. writeToParcel puts nothing in the parcel and createFromParcel takes nothing out,
 * so each one received is a fresh empty instance.
 */
package com.zaltatro.common.network.netgate;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by the network gate service (AckService) across its binder. */
public class HostKeyProtocolEntity implements Parcelable {
    public static final Parcelable.Creator<HostKeyProtocolEntity> CREATOR = new Parcelable.Creator<HostKeyProtocolEntity>() {
        @Override
        public HostKeyProtocolEntity createFromParcel(Parcel source) {
            // Nothing is read from source, so its read position stays where it was.
            return new HostKeyProtocolEntity();
        }

        @Override
        public HostKeyProtocolEntity[] newArray(int size) {
            return new HostKeyProtocolEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
