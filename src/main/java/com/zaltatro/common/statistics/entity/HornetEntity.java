/*
 * Moves one JSON string, content, across a process boundary: writeToParcel puts it in the Parcel,
 * and the protected constructor, reached through CREATOR, reads it back out.
 */
package com.zaltatro.common.statistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A performance (hornet) statistics record handed to the support process: its JSON content.
 */
public class HornetEntity implements Parcelable {

    public String content;

    public HornetEntity() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order, or later fields would shift.
     */
    protected HornetEntity(Parcel in) {
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel, which this 0 reports.
        return 0;
    }

    /**
     * Unparcelling looks up this public static field by its name, so renaming it breaks reading
     * the record.
     */
    public static final Creator<HornetEntity> CREATOR = new Creator<HornetEntity>() {
        @Override
        public HornetEntity createFromParcel(Parcel in) {
            return new HornetEntity(in);
        }

        @Override
        public HornetEntity[] newArray(int size) {
            return new HornetEntity[size];
        }
    };
}
