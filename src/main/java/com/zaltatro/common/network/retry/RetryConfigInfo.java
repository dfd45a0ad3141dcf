/*
 * Holds nothing to send. writeToParcel leaves the parcel as it was, and CREATOR builds an empty
 * instance without reading, so each received copy is new and empty.
 */
package com.zaltatro.common.network.retry;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by the network gate service (AckService) across its binder. */
public class RetryConfigInfo implements Parcelable {
    public static final Parcelable.Creator<RetryConfigInfo> CREATOR = new Parcelable.Creator<RetryConfigInfo>() {
        @Override
        public RetryConfigInfo createFromParcel(Parcel source) {
            // Reads nothing, so the parcel's position doesn't move.
            return new RetryConfigInfo();
        }

        @Override
        public RetryConfigInfo[] newArray(int size) {
            return new RetryConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors in the content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
