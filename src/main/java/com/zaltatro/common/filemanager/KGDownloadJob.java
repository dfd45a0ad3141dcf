/*
 * Carries a download job's id and code as a Parcelable, so the pair can be sent through a Parcel
 * between components; writeToParcel and CREATOR write and read the two fields in the same order.
 */
package com.zaltatro.common.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download job that the file manager created for a file: its id (0 when none was made) and the code of its creation.
 */
public class KGDownloadJob implements Parcelable {

    private long jobId;
    private int code;

    /**
     * The no-argument constructor leaves jobId and code at 0 until they are set.
     */
    public KGDownloadJob() {
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, long then int, must match createFromParcel exactly, or the bytes of the two
        // fields would be read into the wrong ones.
        dest.writeLong(jobId);
        dest.writeInt(code);
    }

    public static final Creator<KGDownloadJob> CREATOR = new Creator<KGDownloadJob>() {
        @Override
        public KGDownloadJob createFromParcel(Parcel in) {
            KGDownloadJob item = new KGDownloadJob();
            item.jobId = in.readLong();
            item.code = in.readInt();
            return item;
        }

        @Override
        public KGDownloadJob[] newArray(int size) {
            return new KGDownloadJob[size];
        }
    };
}
