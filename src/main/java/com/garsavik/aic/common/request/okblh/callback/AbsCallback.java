package com.garsavik.aic.common.request.okblh.callback;

import com.garsavik.aic.common.request.okblh.convert.Converter;
import com.garsavik.aic.common.request.okblh.model.Response;

/**
 * A request's callback: it converts the reply off the main thread, then hears the outcome on it.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    /** The stored copy, handed on when a REQUEST_FAILED_READ_CACHE request fails. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }
}
