package com.zaltatro.ktv.android.protocol.base;

/** Told the result of a karaoke protocol's request: its data, or why it failed. */
public interface ProtocolCallback<T> {
    void onSuccess(T data);

    void onFail(int errorCode, String errorMsg, ProtocolError errorType);
}
