package com.zaltatro.framework.common.utils;

/** A {@link ResultCallback} to extend when only the result matters. */
public abstract class SimpleResultCallback<T, E> implements ResultCallback<T, E> {
}
