package com.zaltatro.common.statistics.exception;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * The error code that network error reports carry for a failed request's exception: 1 unknown host,
 * 2 connection refused, 3 timeout, 4 SSL, 5 other I/O, 6 a reply that is not JSON, 0 anything else.
 */
public class ExceptionConverter {

    public static int getErrorCode(Throwable error) {
        if (error instanceof UnknownHostException) {
            return 1;
        }
        if (error instanceof ConnectException) {
            return 2;
        }
        if (error instanceof SocketTimeoutException) {
            return 3;
        }
        if (error instanceof SSLException) {
            return 4;
        }
        if (error instanceof IOException) {
            return 5;
        }
        if (error instanceof JSONException) {
            return 6;
        }
        return 0;
    }

    public static int convert(Exception error) {
        return getErrorCode(error);
    }
}
