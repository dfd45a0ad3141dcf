package com.zaltatro.framework.common.utils;

/** Receives the result of an asynchronous load; {@code E} names the error the loader may report. */
public interface ResultCallback<T, E> {
    void onResult(T result);
}
