package com.zaltatro.ktv.android.protocol.base;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.ktv.android.common.constant.KtvUrls;
import com.zaltatro.ktv.framework.common.http.KtvHttpRequester;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of the karaoke server's protocols: the parameters a request carries, and the reply
 * {"status":1,"data":{...}} read into the handler's class. status other than 1 fails with the
 * reply's error_code and error; a protocol that enables its cache answers a repeat of a request from
 * the last good reply too (before the network when it is cache-first).
 */
public abstract class KtvBaseProtocol extends KtvProtocol {
    private static final Map<String, String> CACHE = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final Map<String, Object> params = new LinkedHashMap<>();
    private ResponseHandler<?> responseHandler;

    public KtvBaseProtocol(Context context) {
        super(context);
    }

    protected void addParam(String name, Object value) {
        params.put(name, value);
    }

    protected void setResponseHandler(ResponseHandler<?> handler) {
        this.responseHandler = handler;
    }

    protected boolean isCacheFirst() {
        return false;
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    /** Sends the parameters to the key's url, the answer going to the handler set before. */
    protected void sendRequest(ConfigKey key, ProtocolCallback<?> callback) {
        request(key, KtvUrls.getUrl(key), responseHandler, callback);
    }

    protected <T> void request(ConfigKey key, String url, final ResponseHandler<T> handler, final ProtocolCallback<?> callback) {
        final String requestUrl = KtvHttpRequester.buildUrl(url, params);
        if (handler == null) {
            if (callback != null) {
                callback.onFail(-1, "no handler", new ProtocolError(ProtocolError.DATA, null));
            }
            return;
        }
        String cached;
        synchronized (CACHE) {
            cached = isCacheEnabled() && isCacheFirst() ? CACHE.get(requestUrl) : null;
        }
        if (cached != null && deliver(cached, handler, true)) {
            return;
        }
        httpRequester.request(key, url, params, new KtvHttpRequester.Callback() {
            @Override
            public void onResponse(int code, String content) {
                if (deliver(content, handler, false)) {
                    if (isCacheEnabled()) {
                        synchronized (CACHE) {
                            CACHE.put(requestUrl, content);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                onRequestError(code);
                String last;
                synchronized (CACHE) {
                    last = isCacheEnabled() ? CACHE.get(requestUrl) : null;
                }
                if (last == null || !deliver(last, handler, true)) {
                    handler.onFail(code, msg, new ProtocolError(ProtocolError.NETWORK, null));
                }
            }
        });
    }

    /** Hands a good reply's data to the handler, or its failure; true for a good reply. */
    private <T> boolean deliver(String content, ResponseHandler<T> handler, boolean fromCache) {
        T data;
        try {
            JSONObject json = new JSONObject(content);
            if (json.optInt("status") != 1) {
                if (!fromCache) {
                    handler.onFail(json.optInt("error_code"), json.optString("error"), new ProtocolError(ProtocolError.SERVER, content));
                }
                return false;
            }
            JSONObject body = json.optJSONObject("data");
            data = GSON.fromJson(body == null ? "{}" : body.toString(), handler.getDataClass());
        } catch (Exception e) {
            if (!fromCache) {
                handler.onFail(-5, e.getMessage(), new ProtocolError(ProtocolError.DATA, content));
            }
            return false;
        }
        handler.onSuccess(data, fromCache);
        return true;
    }
}
