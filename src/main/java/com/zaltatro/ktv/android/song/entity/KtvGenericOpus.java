package com.zaltatro.ktv.android.song.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A karaoke opus as the ktv service hands it across the binder: the player's current opus and
 * its opus list.
 */
public class KtvGenericOpus implements Parcelable {
    private long ktvOpusId;

    public KtvGenericOpus(long ktvOpusId) {
        this.ktvOpusId = ktvOpusId;
    }

    protected KtvGenericOpus(Parcel in) {
        ktvOpusId = in.readLong();
    }

    public long getKtvOpusId() {
        return ktvOpusId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ktvOpusId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KtvGenericOpus> CREATOR = new Creator<KtvGenericOpus>() {
        @Override
        public KtvGenericOpus createFromParcel(Parcel in) {
            return new KtvGenericOpus(in);
        }

        @Override
        public KtvGenericOpus[] newArray(int size) {
            return new KtvGenericOpus[size];
        }
    };

    /** The creator that the service's dispatch reads opus lists with. */
    public static final Creator<KtvGenericOpus> OPUS_CREATOR = CREATOR;
}
