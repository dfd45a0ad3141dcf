package com.zaltatro.android.app.fanxing.network.exception;

/** A request to the server that failed; the message says why, for the page to pass on. */
public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }
}
