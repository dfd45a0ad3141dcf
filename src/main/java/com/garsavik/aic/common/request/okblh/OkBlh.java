/*
 * Process-wide singleton holding the shared Application, the OkHttpClient, the retry count and a
 * main-looper Handler. Request reads these when execute runs. get and post only create builders.
 * init must come before any request that touches the cache, because getContext throws until it has
 * been called.
 */
package com.garsavik.aic.common.request.okblh;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.garsavik.aic.common.request.okblh.request.GetRequest;
import com.garsavik.aic.common.request.okblh.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * The course library's HTTP client: one OkHttp client, requests built fluently, callbacks on the
 * main thread.
 */
public final class OkBlh {

    private static final OkBlh INSTANCE = new OkBlh();

    /**
     * Bound to the main looper when the class loads, so every posted callback runs on the main
     * thread.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount;

    private OkBlh() {
    }

    public static OkBlh getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkBlh init(Application app) {
        context = app;
        return this;
    }

    public OkBlh setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /**
     * The count is extra attempts per execute: 0 sends once, and 2 allows up to three network
     * attempts.
     */
    public OkBlh setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Creates a default client on first use when none was set. Being synchronized makes concurrent
     * first calls share one client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public Application getContext() {
        if (context == null) {
            throw new IllegalStateException("OkBlh.getInstance().init(app) has not been called");
        }
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }
}
