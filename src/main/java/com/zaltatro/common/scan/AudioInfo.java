package com.zaltatro.common.scan;

import android.os.Parcel;
import android.os.Parcelable;

/** What the playback binder answers for a file's path (getAudioInfoByPath); it carries no fields of its own here. */
public class AudioInfo implements Parcelable {

    public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel in) {
            return new AudioInfo();
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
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
