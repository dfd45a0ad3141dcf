/*
 * A Parcelable with no fields: writing adds nothing to the parcel and reading consumes nothing, so
 * it crosses service calls as an empty instance.
 */
package com.zaltatro.ktv.framework.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the ktv service found when it probed a media file.
 */
public class KtvFileMediaProbeEntity implements Parcelable {

    public KtvFileMediaProbeEntity() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing; a field added later must be
     * written and read in the same order here.
     */
    protected KtvFileMediaProbeEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KtvFileMediaProbeEntity> CREATOR = new Creator<KtvFileMediaProbeEntity>() {
        @Override
        public KtvFileMediaProbeEntity createFromParcel(Parcel in) {
            return new KtvFileMediaProbeEntity(in);
        }

        @Override
        public KtvFileMediaProbeEntity[] newArray(int size) {
            return new KtvFileMediaProbeEntity[size];
        }
    };
}
