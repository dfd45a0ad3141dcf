/*
 * Holds no values: it crosses a Parcel as zero bytes, and CREATOR rebuilds an empty instance.
 */
package com.zaltatro.ktv.framework.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recording settings that the ktv service takes with a track's title or path.
 */
public class RecordParam implements Parcelable {

    public RecordParam() {
    }

    protected RecordParam(Parcel in) {
    }

    /**
     * A field added here must be written in the order the Parcel constructor reads it, or later
     * reads from the parcel go wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordParam> CREATOR = new Creator<RecordParam>() {
        @Override
        public RecordParam createFromParcel(Parcel in) {
            return new RecordParam(in);
        }

        @Override
        public RecordParam[] newArray(int size) {
            return new RecordParam[size];
        }
    };
}
