package com.zaltatro.common.module.ringtone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A ringtone that the playback binder queues (its calls a and b take one); it carries no fields of its own here. */
public class SimpleRingtone implements Parcelable {

    public static final Creator<SimpleRingtone> CREATOR = new Creator<SimpleRingtone>() {
        @Override
        public SimpleRingtone createFromParcel(Parcel in) {
            return new SimpleRingtone();
        }

        @Override
        public SimpleRingtone[] newArray(int size) {
            return new SimpleRingtone[size];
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
