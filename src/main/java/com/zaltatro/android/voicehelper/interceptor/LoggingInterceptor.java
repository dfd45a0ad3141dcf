/*
 * Logs each OkHttp call through KGLog as a chain interceptor, once as the request goes out and
 * again when the response comes back. The level is checked per call, so setLevel takes effect on
 * the next request.
 */
package com.zaltatro.android.voicehelper.interceptor;

import com.zaltatro.common.utils.KGLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response. Level 0 logs nothing, 1 the request and status lines, 2 adds
 * the headers, 3 adds the bodies.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";
    /**
     * Caps the logged response body at 64 KiB.
     */
    private static final long MAX_BODY = 64 * 1024;

    private int level = 1;

    public LoggingInterceptor setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level <= 0) {
            return chain.proceed(request);
        }
        KGLog.d(TAG, "--> " + request.method() + " " + request.url());
        if (level >= 2) {
            KGLog.d(TAG, request.headers().toString());
        }
        RequestBody body = request.body();
        // The body is written into a separate buffer, so the request itself is sent unchanged;
        // binary bodies are logged as decoded UTF-8 text.
        if (level >= 3 && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            KGLog.d(TAG, buffer.readUtf8());
        }
        // The time covers the rest of the chain, including the network call.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        KGLog.d(TAG, "<-- " + response.code() + " " + response.request().url() + " ("
                + (System.currentTimeMillis() - start) + "ms)");
        if (level >= 2) {
            KGLog.d(TAG, response.headers().toString());
        }
        if (level >= 3 && response.body() != null) {
            // peekBody copies up to MAX_BODY bytes, so the caller can still read the full body.
            KGLog.d(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
