package com.zaltatro.ktv.android.protocol.base;

/**
 * Takes a karaoke protocol's answer: the data of the reply read as the given class, and whether it
 * came from the protocol's cache; or the failure.
 */
public abstract class ResponseHandler<T> {
    private final Class<T> dataClass;

    public ResponseHandler(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public Class<T> getDataClass() {
        return dataClass;
    }

    public abstract void onSuccess(T resp, boolean fromCache);

    public abstract void onFail(int errorCode, String errorMsg, ProtocolError errorType);
}
