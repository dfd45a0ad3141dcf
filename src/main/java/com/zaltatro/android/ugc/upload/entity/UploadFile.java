package com.zaltatro.android.ugc.upload.entity;

/**
 * A file kept in the upload storage: its name, the signed token that reaches it, the task id the
 * storage knows it by, its download URL and, once fetched, its local path.
 */
public class UploadFile {
    private String fileName;
    private String token;
    private String taskId;
    private String url;
    private String localPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
