package com.zaltatro.common.filemanager.downloadengine;

/** A download's state as an engine reports it: the state, its error code and the error's text. */
public class DownloadStateInfo {
    private int state;
    private int errorCode;
    private String errorInfo;
    private String statisticContent;

    public DownloadStateInfo(int state, int errorCode, String statisticContent) {
        this.state = state;
        this.errorCode = errorCode;
        this.statisticContent = statisticContent;
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getStatisticContent() {
        return statisticContent;
    }
}
