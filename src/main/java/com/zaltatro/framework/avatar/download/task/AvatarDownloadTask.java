package com.zaltatro.framework.avatar.download.task;

/** A picture of a singer to download: the singer, the picture's id and url, and how the download went. */
public class AvatarDownloadTask {
    private int fileStatus;
    private int singerId;
    private String singerName;
    private int avatarId;
    private String url;

    public AvatarDownloadTask() {
    }

    public AvatarDownloadTask(int singerId, String singerName, int avatarId, String url) {
        this.singerId = singerId;
        this.singerName = singerName;
        this.avatarId = avatarId;
        this.url = url;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public String getUrl() {
        return url;
    }

    /** 1 downloaded, 2 already there, -1 failed. */
    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getFileStatus() {
        return fileStatus;
    }
}
