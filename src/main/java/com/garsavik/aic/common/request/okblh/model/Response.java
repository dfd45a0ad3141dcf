/*
 * Immutable result made only through success or error. A success holds a body and no exception,
 * and an error holds an exception and a null body. isSuccessful checks only that the exception is
 * absent. The code is the HTTP status, or 200 for a stored copy, or -1 when the network call
 * itself failed.
 */
package com.garsavik.aic.common.request.okblh.model;

/**
 * One request's outcome as its callback sees it: the converted body, or the error that stopped it.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final int code;
    /**
     * Set to true only when Request hands on the stored copy.
     */
    private final boolean fromCache;

    private Response(T body, Throwable exception, int code, boolean fromCache) {
        this.body = body;
        this.exception = exception;
        this.code = code;
        this.fromCache = fromCache;
    }

    public static <T> Response<T> success(boolean fromCache, T body, int code) {
        return new Response<>(body, null, code, fromCache);
    }

    public static <T> Response<T> error(boolean fromCache, int code, Throwable exception) {
        return new Response<>(null, exception, code, fromCache);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
