package com.zaltatro.android.app.common.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The extra data a comment request may carry for the comment service: the keys of what is commented
 * (a moment's) and its owner's user id. A page hands it on in its arguments.
 */
public class CmmExtData implements Parcelable {
    public String key;
    public String summaryKey;
    public long ownerId;

    public CmmExtData() {
    }

    public CmmExtData(String key, String summaryKey, long ownerId) {
        this.key = key;
        this.summaryKey = summaryKey;
        this.ownerId = ownerId;
    }

    protected CmmExtData(Parcel in) {
        key = in.readString();
        summaryKey = in.readString();
        ownerId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(summaryKey);
        dest.writeLong(ownerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CmmExtData> CREATOR = new Creator<CmmExtData>() {
        @Override
        public CmmExtData createFromParcel(Parcel in) {
            return new CmmExtData(in);
        }

        @Override
        public CmmExtData[] newArray(int size) {
            return new CmmExtData[size];
        }
    };
}
