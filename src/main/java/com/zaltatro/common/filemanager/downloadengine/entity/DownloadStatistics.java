/*
 * Carries a finished download's figures across processes as a Parcelable. Callers fill the public
 * fields directly, writeToParcel flattens them in a fixed order, and CREATOR builds a new instance
 * by reading them back in that same order.
 */
package com.zaltatro.common.filemanager.downloadengine.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a finished download reports: where it came from, how long it took, its size and speed.
 */
public class DownloadStatistics implements Parcelable {

    public String source;
    public long duration;
    public long size;
    public long speed;
    public int errorCode;

    public DownloadStatistics() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in exactly this order. A field added in one place only would
        // shift every later value, so a long would be read where an int was written.
        dest.writeString(source);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(speed);
        dest.writeInt(errorCode);
    }

    public static final Creator<DownloadStatistics> CREATOR = new Creator<DownloadStatistics>() {
        @Override
        public DownloadStatistics createFromParcel(Parcel in) {
            DownloadStatistics statistics = new DownloadStatistics();
            statistics.source = in.readString();
            statistics.duration = in.readLong();
            statistics.size = in.readLong();
            statistics.speed = in.readLong();
            statistics.errorCode = in.readInt();
            return statistics;
        }

        @Override
        public DownloadStatistics[] newArray(int size) {
            return new DownloadStatistics[size];
        }
    };
}
