package com.zaltatro.common.module.mediatransfer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song sent over from the desktop app.
 */
public class PcMusic implements Parcelable {

    private String hash;
    private String fileName;
    private long size;

    public PcMusic() {
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hash);
        dest.writeString(fileName);
        dest.writeLong(size);
    }

    public static final Creator<PcMusic> CREATOR = new Creator<PcMusic>() {
        @Override
        public PcMusic createFromParcel(Parcel in) {
            PcMusic item = new PcMusic();
            item.hash = in.readString();
            item.fileName = in.readString();
            item.size = in.readLong();
            return item;
        }

        @Override
        public PcMusic[] newArray(int size) {
            return new PcMusic[size];
        }
    };
}
