/*
 * Reports one download's progress as a mutable bean that crosses processes as a Parcelable.
 * Setters fill it field by field. writeToParcel flattens all eleven fields in declaration order,
 * and CREATOR reads them back in that order straight into a new instance's fields, bypassing the
 * setters. toString prints only the job, file, state and the downloaded/total pair.
 */
package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The progress of one file's download: which job and file, its state (see
 * {@link com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState}), how much of it
 * has come and how fast, and the status code of its last failure.
 */
public class KGDownloadingInfo implements Parcelable {

    private long jobId;
    private long fileId;
    private String key;
    private String fileName;
    private String filePath;
    /**
     * Holds one of the FileDownloadState codes, from 1 (waiting) through 5 (failed). A freshly
     * constructed instance holds 0, which matches none of them.
     */
    private int state;
    /**
     * Progress is downloadedSize out of totalSize. Both start at 0, so a caller computing a
     * fraction must guard against a zero total before dividing.
     */
    private long downloadedSize;
    private long totalSize;
    private long downloadSpeed;
    private long lastUpdateTime;
    /**
     * Holds the status code of the last failure. It stays 0 until setStatusCode is called.
     */
    private int statusCode;

    public KGDownloadingInfo() {
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. createFromParcel reads the same longs, strings
        // and ints in this exact sequence, so a new field must be added at the same position in
        // both places.
        dest.writeLong(jobId);
        dest.writeLong(fileId);
        dest.writeString(key);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeInt(state);
        dest.writeLong(downloadedSize);
        dest.writeLong(totalSize);
        dest.writeLong(downloadSpeed);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(statusCode);
    }

    public static final Creator<KGDownloadingInfo> CREATOR = new Creator<KGDownloadingInfo>() {
        @Override
        public KGDownloadingInfo createFromParcel(Parcel in) {
            KGDownloadingInfo info = new KGDownloadingInfo();
            info.jobId = in.readLong();
            info.fileId = in.readLong();
            info.key = in.readString();
            info.fileName = in.readString();
            info.filePath = in.readString();
            info.state = in.readInt();
            info.downloadedSize = in.readLong();
            info.totalSize = in.readLong();
            info.downloadSpeed = in.readLong();
            info.lastUpdateTime = in.readLong();
            info.statusCode = in.readInt();
            return info;
        }

        @Override
        public KGDownloadingInfo[] newArray(int size) {
            return new KGDownloadingInfo[size];
        }
    };

    @Override
    public String toString() {
        // For example, job 7 and file 3, downloading with 512 of 2048 done, prints
        // KGDownloadingInfo{job=7, file=3, state=2, 512/2048}. The key, paths, speed, update time
        // and status are left out.
        return "KGDownloadingInfo{job=" + jobId + ", file=" + fileId + ", state=" + state + ", "
                + downloadedSize + "/" + totalSize + '}';
    }
}
