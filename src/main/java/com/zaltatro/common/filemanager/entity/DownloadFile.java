package com.zaltatro.common.filemanager.entity;

/** A file that an engine downloads: its id, the name it shows, where it is written and how it started. */
public class DownloadFile {
    private final long fileId;
    private final String displayName;
    private String filePath;
    private final DownloadParams downloadParams;

    public DownloadFile(long fileId, String displayName, String filePath, DownloadParams downloadParams) {
        this.fileId = fileId;
        this.displayName = displayName;
        this.filePath = filePath;
        this.downloadParams = downloadParams;
    }

    public long getFileId() {
        return fileId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadParams getDownloadParams() {
        return downloadParams;
    }
}
