package com.garsavik.aic.common.request.okblh.convert;

import okhttp3.Response;

/**
 * Turns a raw HTTP reply into the value a callback receives; runs off the main thread.
 */
public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
