/*
 * Mutable, serializable record of one file upload whose fields UploadApi reads to build each
 * request. It holds no logic beyond getters and setters.
 */
package com.zaltatro.android.ugc.upload.entity;

import java.io.Serializable;

/**
 * UCG上传歌曲相关功能
 * 上传任务
 */
@SuppressWarnings("WeakerAccess")
public class UploadTask implements Serializable {
    /**
     * Sent as upload_id by part upload, completion and the progress query.
     */
    private String uploadId;
    private String md5;
    private String fileName;
    private String host;
    /**
     * Sent as the authorization parameter, as uploadPart's Authorization header, and as
     * getDownloadUrl's sign.
     */
    private String authorization;
    private long fileSize;
    /**
     * Path that uploadPart reads each part's byte range from.
     */
    private String filePath;
    private String extra;

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
