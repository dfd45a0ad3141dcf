/*
 * Base of GetRequest and PostRequest. The self-type R lets each setter return the subclass for
 * chaining. execute asks the subclass to build the OkHttp request, then enqueues it. A good reply
 * is converted on OkHttp's thread, may be stored, and onSuccess is posted to the main thread.
 * Network errors, non-2xx codes and conversion failures go to failed, which may hand on the stored
 * copy via onCacheSuccess before falling back to onError.
 */
package com.garsavik.aic.common.request.okblh.request.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.cache.CacheMode;
import com.garsavik.aic.common.request.okblh.callback.AbsCallback;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * What GET and POST share: the url, tag, params and cache settings, and running the call. The call
 * goes to the app's server setting (ApiUrls.toServer), is retried OkBlh's retry count times on a
 * network failure, and its outcome reaches the callback on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected final String url;
    /**
     * Insertion-ordered, so the query or form keeps the order params were added, and a repeated
     * key keeps its first position with the newest value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request build(String serverUrl);

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /**
     * A null map is ignored, and repeated calls accumulate entries rather than replacing them.
     */
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return self();
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return self();
    }

    public void execute(final AbsCallback<T> callback) {
        // build runs on the caller's thread before enqueue, so an exception from it reaches the
        // caller directly.
        final okhttp3.Request request = build(ApiUrls.toServer(url));
        OkBlh.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            // One callback object is re-enqueued on each clone, so this counter spans all
            // attempts. With a retry count of 2, the third network failure finds 2 < 2 false and
            // goes to failed with code -1.
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled call is not retried but still goes to failed.
                if (!call.isCanceled() && retried < OkBlh.getInstance().getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                failed(request, callback, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    // A non-2xx status is turned into an IOException so it follows the failure
                    // path with its real code, for example 404, and is never retried.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + code);
                    }
                    ResponseBody body = response.body();
                    // The body is read once into text so the same string can be converted and
                    // stored. The converter gets a rebuilt response whose body is this text marked
                    // as JSON.
                    String text = body == null ? "" : body.string();
                    T value = callback.convertResponse(withBody(response.newBuilder(), text));
                    // Storing happens only after conversion succeeded, so a reply that doesn't
                    // convert never overwrites the stored copy.
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        cache().edit().putString(key(), text).apply();
                    }
                    deliver(() -> callback.onSuccess(Response.success(false, value, code)));
                } catch (Throwable t) {
                    // Catches Throwable, so an exception thrown by the callback's converter also
                    // ends in failed.
                    failed(request, callback, code, t);
                }
            }
        });
    }

    private void failed(okhttp3.Request request, AbsCallback<T> callback, int code, Throwable error) {
        // A stored copy is looked up only in REQUEST_FAILED_READ_CACHE mode.
        String stored = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? cache().getString(key(), null) : null;
        if (stored != null) {
            try {
                // A synthetic 200 reply carrying the original request lets the converter treat the
                // stored text like a live reply.
                okhttp3.Response.Builder builder = new okhttp3.Response.Builder().request(request)
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK");
                T value = callback.convertResponse(withBody(builder, stored));
                deliver(() -> callback.onCacheSuccess(Response.success(true, value, 200)));
                return;
            } catch (Throwable ignored) {
                // a stored copy that no longer converts counts as none
            }
        }
        // Reached when there is no usable stored copy. The error keeps the original code and
        // exception.
        deliver(() -> callback.onError(Response.error(false, code, error)));
    }

    private static okhttp3.Response withBody(okhttp3.Response.Builder builder, String text) {
        return builder.body(ResponseBody.create(JSON, text)).build();
    }

    private String key() {
        // Without a cacheKey the unresolved url is the key, so requests to one url with different
        // params share one stored copy.
        return cacheKey != null ? cacheKey : url;
    }

    private static SharedPreferences cache() {
        // All stored copies live in the "okblh_cache" preferences file. Reaching it needs OkBlh's
        // init to have been called.
        return OkBlh.getInstance().getContext().getSharedPreferences("okblh_cache", Context.MODE_PRIVATE);
    }

    private static void deliver(Runnable runnable) {
        OkBlh.getInstance().getDelivery().post(runnable);
    }
}
