/*
 * Builds the GET from the resolved server url, appending each param as an encoded query parameter
 * in insertion order, and attaches the tag.
 */
package com.garsavik.aic.common.request.okblh.request;

import com.garsavik.aic.common.request.okblh.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET: the params go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(String serverUrl) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, which surfaces from
        // execute on the caller's thread rather than through onError.
        HttpUrl.Builder url = HttpUrl.get(serverUrl).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(url.build()).get().tag(tag).build();
    }
}
