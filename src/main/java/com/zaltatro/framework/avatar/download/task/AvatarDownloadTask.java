package com.zaltatro.framework.avatar.download.task;

/** AvatarDownloadTask: the values its callers read and set. */
public class AvatarDownloadTask {
    private int fileStatus;

    public int getFileStatus() {
        return fileStatus;
    }
}
