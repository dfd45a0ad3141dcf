/*
 * Carries one string, content, between processes as a Parcelable: writeToParcel writes it, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.zaltatro.common.statistics.cscc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CSCC statistics record handed to the support process for upload: its JSON content.
 */
public class CsccEntity implements Parcelable {

    public String content;

    public CsccEntity() {
    }

    /**
     * Reads must mirror writeToParcel in order and type; a new field has to be written and read at
     * the same position in both.
     */
    protected CsccEntity(Parcel in) {
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named so.
     */
    public static final Creator<CsccEntity> CREATOR = new Creator<CsccEntity>() {
        @Override
        public CsccEntity createFromParcel(Parcel in) {
            return new CsccEntity(in);
        }

        @Override
        public CsccEntity[] newArray(int size) {
            return new CsccEntity[size];
        }
    };
}
