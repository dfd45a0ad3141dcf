package com.zaltatro.framework.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The section of a song that plays (start and end in ms), as personal FM keeps it per song hash
 * and as the playback service hands it across the binder.
 */
public class MusicConInfo implements Parcelable {

    private int start;
    private int end;

    public MusicConInfo() {
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeInt(end);
    }

    public static final Creator<MusicConInfo> CREATOR = new Creator<MusicConInfo>() {
        @Override
        public MusicConInfo createFromParcel(Parcel in) {
            MusicConInfo info = new MusicConInfo();
            info.start = in.readInt();
            info.end = in.readInt();
            return info;
        }

        @Override
        public MusicConInfo[] newArray(int size) {
            return new MusicConInfo[size];
        }
    };
}
