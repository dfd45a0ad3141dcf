package com.zaltatro.android.app.miniapp.entity;

/**
 * The server's answer to a mini-app open report: status 1 when it was recorded.
 */
public class OpenReportResponse {

    private int status;

    public int getStatus() {
        return status;
    }
}
