package com.zaltatro.ktv.framework.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A block of bytes passed in and out of the ktv service: the service may fill it, and the
 * caller reads the reply back into the same object.
 */
public class ByteData implements Parcelable {
    private byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }

    protected ByteData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ByteData> CREATOR = new Creator<ByteData>() {
        @Override
        public ByteData createFromParcel(Parcel in) {
            return new ByteData(in);
        }

        @Override
        public ByteData[] newArray(int size) {
            return new ByteData[size];
        }
    };
}
