// Stand-in for the object-storage upload SDK (not served): a failure the storage server answered, under the short getter names its caller uses.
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
    public String b() {
        return String.valueOf(statusCode);
    }

    /** The request id (the server here gives none). */
    public String c() {
        return "";
    }

    /** The host id (the server here gives none). */
    public String d() {
        return "";
    }

    /** The server's raw answer. */
    public String e() {
        return rawMessage;
    }
}
