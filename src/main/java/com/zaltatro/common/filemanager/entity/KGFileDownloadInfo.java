/*
 * Records one file's download for a holder as a small Parcelable bean of id, key, sizes and finish
 * state. Its fields are parcelled in declaration order, and CREATOR reads them straight back in
 * that order. The path is not stored; each getFilePath call looks it up from the file manager
 * singleton by fileId.
 */
package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file downloaded for a holder: which file, how much of it came, and how it finished (1 done).
 */
public class KGFileDownloadInfo implements Parcelable {

    private long fileId;
    private String key;
    private long downloadedSize;
    private long totalSize;
    /**
     * 0 is the default until setFinishState is called.
     */
    private int finishState;

    public KGFileDownloadInfo() {
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** Where the file lies, by its id in the file manager. */
    public String getFilePath() {
        // Each call goes through FileManager.getInstance(), so the result reflects the manager's
        // current record and is not cached here. A fileId of 0 from a never-set instance is passed
        // on as it is.
        return com.zaltatro.common.filemanager.FileManager.getInstance().getFilePath(fileId);
    }

    public int getFinishState() {
        return finishState;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this same order: long, string, long, long, int.
        dest.writeLong(fileId);
        dest.writeString(key);
        dest.writeLong(downloadedSize);
        dest.writeLong(totalSize);
        dest.writeInt(finishState);
    }

    public static final Creator<KGFileDownloadInfo> CREATOR = new Creator<KGFileDownloadInfo>() {
        @Override
        public KGFileDownloadInfo createFromParcel(Parcel in) {
            KGFileDownloadInfo item = new KGFileDownloadInfo();
            item.fileId = in.readLong();
            item.key = in.readString();
            item.downloadedSize = in.readLong();
            item.totalSize = in.readLong();
            item.finishState = in.readInt();
            return item;
        }

        @Override
        public KGFileDownloadInfo[] newArray(int size) {
            return new KGFileDownloadInfo[size];
        }
    };
}
