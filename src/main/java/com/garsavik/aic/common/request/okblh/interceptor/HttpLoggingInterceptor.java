/*
 * OkHttp interceptor that logs through java.util.logging at colorLevel. Unless the level is NONE,
 * it logs the method and url before sending and the status and url after. At HEADERS and BODY it
 * adds the request headers, and at BODY it adds up to 64 KiB of the reply body.
 */
package com.garsavik.aic.common.request.okblh.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request and reply of the library's client at the chosen detail.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE passes the request straight through, so no log line is built.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        // Only request headers are logged, and reply headers are never printed.
        if (printLevel == Level.HEADERS || printLevel == Level.BODY) {
            logger.log(colorLevel, request.headers().toString());
        }
        Response response = chain.proceed(request);
        logger.log(colorLevel, "<-- " + response.code() + " " + request.url());
        if (printLevel == Level.BODY && response.body() != null) {
            // peekBody copies at most 65536 bytes without consuming the body, so the callback can
            // still read it in full, while longer bodies appear cut in the log.
            ResponseBody peek = response.peekBody(64 * 1024);
            logger.log(colorLevel, peek.string());
        }
        return response;
    }
}
