package com.zaltatro.android.kuqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lyric segment of a song played in a kuqun (group chat) room.
 * It crosses the playback service's binder, so it is only written and read back: the callers
 * use no field of it.
 */
public class KuqunLyricSegment implements Parcelable {

    public static final Creator<KuqunLyricSegment> CREATOR = new Creator<KuqunLyricSegment>() {
        @Override
        public KuqunLyricSegment createFromParcel(Parcel in) {
            return new KuqunLyricSegment();
        }

        @Override
        public KuqunLyricSegment[] newArray(int size) {
            return new KuqunLyricSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
