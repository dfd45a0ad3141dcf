package com.zaltatro.android.app.fanxing.common.exception;

/** The server answered a request with an error; its message is the server's. */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
