package com.zaltatro.common.filemanager.downloadengine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part of a file that is downloaded in parts: its number, where it lies in the file, its hash
 * and the urls it can be had from, the first one first.
 */
public class HugeFileSliceInfo implements Parcelable {

    private int no;
    private long offset;
    private long size;
    private String hash;
    private String[] urls;

    public HugeFileSliceInfo() {
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    /** A part is usable with a size, a hash and at least one url. */
    public boolean isValid() {
        return size > 0 && hash != null && hash.length() > 0 && urls != null && urls.length > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(no);
        dest.writeLong(offset);
        dest.writeLong(size);
        dest.writeString(hash);
        dest.writeStringArray(urls);
    }

    public static final Creator<HugeFileSliceInfo> CREATOR = new Creator<HugeFileSliceInfo>() {
        @Override
        public HugeFileSliceInfo createFromParcel(Parcel in) {
            HugeFileSliceInfo slice = new HugeFileSliceInfo();
            slice.no = in.readInt();
            slice.offset = in.readLong();
            slice.size = in.readLong();
            slice.hash = in.readString();
            slice.urls = in.createStringArray();
            return slice;
        }

        @Override
        public HugeFileSliceInfo[] newArray(int size) {
            return new HugeFileSliceInfo[size];
        }
    };
}
