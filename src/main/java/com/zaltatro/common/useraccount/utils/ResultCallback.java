package com.zaltatro.common.useraccount.utils;

/** Handed the result of an account check. */
public interface ResultCallback<T> {

    void onResult(T result);
}
