package com.zaltatro.fanxing.pro.net;

import com.google.gson.Gson;

/**
 * The answer of a live request as an object of the given class: the reply's data, read by Gson, and the time the
 * request took, or its failure; both on the main thread.
 */
public abstract class FxObjectCallback<T> {
    private final Class<T> type;

    public FxObjectCallback(Class<T> type) {
        this.type = type;
    }

    /** Reads the reply's data and hands it on, or a failure when it can't be read. */
    public void deliver(String data, long elapsed) {
        T result;
        try {
            result = new Gson().fromJson(data, type);
        } catch (RuntimeException e) {
            fail(-1, "bad data", FxRequestError.SERVER);
            return;
        }
        success(result, elapsed);
    }

    public abstract void success(T result, long elapsed);

    public abstract void fail(int code, String message, FxRequestError error);
}
