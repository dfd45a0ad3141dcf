/*
 * Reads the whole body into a String and closes the response. A missing body gives null.
 */
package com.garsavik.aic.common.request.okblh.callback;

import okhttp3.ResponseBody;

/**
 * Hands on the reply's body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String text = body.string();
        // body.string() has already consumed the stream, so closing only releases the response.
        response.close();
        return text;
    }
}
