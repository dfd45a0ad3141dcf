package com.zaltatro.android.zego;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a voice room stream that the voice engine reports to the app across its binder.
 * The callers only write it and read it back.
 */
public class ZegoStreamResult implements Parcelable {

    public static final Creator<ZegoStreamResult> CREATOR = new Creator<ZegoStreamResult>() {
        @Override
        public ZegoStreamResult createFromParcel(Parcel in) {
            return new ZegoStreamResult();
        }

        @Override
        public ZegoStreamResult[] newArray(int size) {
            return new ZegoStreamResult[size];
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
