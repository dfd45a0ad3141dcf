// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): a failure the storage server answered.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String rawMessage) {
        super(rawMessage);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    /** The error code. */
    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    /** The request id (the server here gives none). */
    public String getRequestId() {
        return "";
    }

    /** The host id (the server here gives none). */
    public String getHostId() {
        return "";
    }

    /** The server's raw answer. */
    public String getRawMessage() {
        return rawMessage;
    }
}
