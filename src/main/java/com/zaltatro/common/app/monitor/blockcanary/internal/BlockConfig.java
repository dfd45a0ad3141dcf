/*
 * An empty Parcelable: nothing goes into the Parcel on write, and CREATOR builds a fresh default
 * instance on read, so no settings cross a process boundary.
 */
package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockConfig implements Parcelable {
    public static final Parcelable.Creator<BlockConfig> CREATOR = new Parcelable.Creator<BlockConfig>() {
        @Override
        public BlockConfig createFromParcel(Parcel source) {
            return new BlockConfig();
        }

        @Override
        public BlockConfig[] newArray(int size) {
            return new BlockConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // No flags; the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
