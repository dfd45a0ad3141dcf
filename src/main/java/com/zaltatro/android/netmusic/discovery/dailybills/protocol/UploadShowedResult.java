package com.zaltatro.android.netmusic.discovery.dailybills.protocol;

/** The server's answer to a report of shown songs: status 1 when it took them. */
public class UploadShowedResult {
    private final int status;

    public UploadShowedResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
