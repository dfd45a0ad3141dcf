package com.zaltatro.common.filemanager.protocol;

/** A song's play address as the song url service answers it, or the error it gave. */
public class CommNetSongUrlInfo {

    String url;
    long fileSize;
    int errorCode;
    String errorMessage;

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** True when the service refused (an unknown hash) or could not be reached. */
    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
