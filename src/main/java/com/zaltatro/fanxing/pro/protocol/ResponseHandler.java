package com.zaltatro.fanxing.pro.protocol;

/**
 * Takes a live (fanxing) reply: the data of a successful one as the given type (a String gets
 * the data's json), or the failure. A handler overrides either form of fail.
 */
public abstract class ResponseHandler {

    final Class<?> dataType;

    public ResponseHandler(Class<?> dataType) {
        this.dataType = dataType;
    }

    public abstract void success(Object data, long responseTimeMillis);

    public void fail(int errorCode, String errorMsg, FailResponse response) {
        fail(errorCode, errorMsg, (ProtocolError) response);
    }

    public void fail(int errorCode, String errorMsg, ProtocolError error) {
    }
}
