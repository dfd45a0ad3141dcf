/*
 * Parcels to nothing and unparcels to a new default instance, so sending it between processes
 * keeps only its type and none of its data.
 */
package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockInfo implements Parcelable {
    public static final Parcelable.Creator<BlockInfo> CREATOR = new Parcelable.Creator<BlockInfo>() {
        @Override
        public BlockInfo createFromParcel(Parcel source) {
            // Reads no bytes from source.
            return new BlockInfo();
        }

        @Override
        public BlockInfo[] newArray(int size) {
            return new BlockInfo[size];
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
