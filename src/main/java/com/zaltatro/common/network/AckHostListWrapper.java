/*
 * Wraps a list of host strings so that it can pass through a Parcel, writing it and reading it
 * back as a string list.
 */
package com.zaltatro.common.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The hosts that the ack service holds for one host name, carried across processes. */
public class AckHostListWrapper implements Parcelable {

    private final List<String> hosts;

    public AckHostListWrapper(List<String> hosts) {
        // A null list becomes an empty one, so writeToParcel always writes a real list rather than
        // a null marker.
        this.hosts = hosts == null ? new ArrayList<String>() : hosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(hosts);
    }

    public static final Creator<AckHostListWrapper> CREATOR = new Creator<AckHostListWrapper>() {
        @Override
        public AckHostListWrapper createFromParcel(Parcel in) {
            // Reads back, as a new ArrayList in the same order, the list that writeToParcel wrote.
            return new AckHostListWrapper(in.createStringArrayList());
        }

        @Override
        public AckHostListWrapper[] newArray(int size) {
            return new AckHostListWrapper[size];
        }
    };
}
