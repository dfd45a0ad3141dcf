package com.garsavik.aic.common.util.callback;

import android.util.Log;

import com.garsavik.aic.common.request.okblh.callback.AbsCallback;
import com.garsavik.aic.common.request.okblh.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A callback whose reply is parsed by JsonConvert into the type given as this callback's type
 * argument, e.g. new JsonCallback&lt;BaseResponse&lt;UnitBean&gt;&gt;() { ... }.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new JsonConvert<T>(type).convertResponse(response);
    }

    @Override
    public void onError(Response<T> response) {
        Log.w("JsonCallback", "request failed", response.getException());
    }
}
