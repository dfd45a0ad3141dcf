package com.zaltatro.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file that the song scanner reports apart from the songs it found, passed across the scanner
 * service's binder.
 */
public class SpecialFileInfo implements Parcelable {

    public SpecialFileInfo() {
    }

    protected SpecialFileInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SpecialFileInfo> CREATOR = new Creator<SpecialFileInfo>() {
        @Override
        public SpecialFileInfo createFromParcel(Parcel in) {
            return new SpecialFileInfo(in);
        }

        @Override
        public SpecialFileInfo[] newArray(int size) {
            return new SpecialFileInfo[size];
        }
    };
}
