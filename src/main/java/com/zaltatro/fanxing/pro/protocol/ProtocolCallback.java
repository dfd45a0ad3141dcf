package com.zaltatro.fanxing.pro.protocol;

/** The result of a live (fanxing) request, on the main thread. */
public interface ProtocolCallback<T> {

    void success(T result);

    void fail(int errorCode, String errorMsg, ProtocolError error);
}
