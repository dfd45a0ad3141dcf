/*
 * Picks the POST body when the request is built. A string set by upJson takes priority and leaves
 * the params map out. Otherwise the params become a multipart form when isMultipart(true) was
 * called, or a url-encoded form.
 */
package com.garsavik.aic.common.request.okblh.request;

import com.garsavik.aic.common.request.okblh.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST: a JSON body when one is given, else the params as a form (multipart when asked).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    protected okhttp3.Request build(String serverUrl) {
        RequestBody body;
        if (json != null) {
            // The charset in the media type makes the string go out as UTF-8.
            body = RequestBody.create(JSON, json);
        } else if (multipart) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
            // OkHttp's multipart builder throws when no part was added, so an empty map falls back
            // to an empty url-encoded form.
            body = params.isEmpty() ? new FormBody.Builder().build() : form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(serverUrl).post(body).tag(tag).build();
    }
}
