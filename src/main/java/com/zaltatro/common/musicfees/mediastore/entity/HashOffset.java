/*
 * Holds the playable part's start and end as public longs and carries them across processes as a
 * Parcelable, writing start and then end. Several getter and setter pairs reach the same two
 * fields.
 */
package com.zaltatro.common.musicfees.mediastore.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The part of a song that may be played (a trial or climax part): its start and end, in milliseconds.
 */
public class HashOffset implements Parcelable {

    public long start;
    public long end;

    public HashOffset() {
    }

    /**
     * Must read the longs in the order writeToParcel wrote them, start then end, or the two values
     * swap.
     */
    protected HashOffset(Parcel in) {
        start = in.readLong();
        end = in.readLong();
    }

    /** The length of the part, in whole seconds. */
    public static int toTrialSeconds(HashOffset offset) {
        // Integer division truncates: start 30000 and end 89999 give 59999 / 1000 = 59 seconds. A
        // null offset gives 0.
        return offset == null ? 0 : (int) ((offset.end - offset.start) / 1000);
    }

    public void setStartTime(long start) {
        this.start = start;
    }

    public void setEndTime(long end) {
        this.end = end;
    }

    public long getStartOffset() {
        return start;
    }

    public long getEndOffset() {
        return end;
    }

    public long getStartMs() {
        return start;
    }

    public long getEndMs() {
        return end;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(start);
        dest.writeLong(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HashOffset> CREATOR = new Creator<HashOffset>() {
        @Override
        public HashOffset createFromParcel(Parcel in) {
            return new HashOffset(in);
        }

        @Override
        public HashOffset[] newArray(int size) {
            return new HashOffset[size];
        }
    };
}
