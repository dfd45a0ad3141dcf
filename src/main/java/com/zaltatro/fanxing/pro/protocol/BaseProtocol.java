/*
 * Builds an OkHttp request from the params put on this object, runs it on a shared thread pool,
 * and parses the reply envelope on that worker thread. Success and every failure, including an
 * unparsable URL, reach the handler through a post to the main looper. An HTTP error, an I/O
 * error, unreadable JSON or a non-zero code ends in deliverFailure.
 */
package com.zaltatro.fanxing.pro.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to the live (fanxing) servers: the params put on it go in the query (GET) or the
 * form body (POST); the reply {"code":0,"msg":"","data":...} hands its data to the handler on
 * the main thread, any other code or a failed call its failure.
 */
public class BaseProtocol {

    /** The live host, used with a key's name as path while the configuration holds no address. */
    static final String LIVE_HOST = "http://live-api.example/";

    /**
     * The client, pool and handler are static, so every instance shares one connection pool and
     * one set of worker threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    /**
     * Insertion order is kept, so params go out in the order they were put; putting a key again
     * replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean getMethod;

    public BaseProtocol(Context context) {
        this.context = context;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void putList(String key, List<Long> values) {
        // A null list sends the key with an empty value, and [3, 5] sends "3,5".
        params.put(key, values == null ? "" : TextUtils.join(",", values));
    }

    public void setGetMethod(boolean getMethod) {
        this.getMethod = getMethod;
    }

    public void request(ConfigKey key, String url, final ResponseHandler handler) {
        // An empty or null url falls back to the host joined with the key's name.
        String target = ApiUrls.toServer(TextUtils.isEmpty(url) ? LIVE_HOST + key.name : url);
        final Request request;
        try {
            // The request is built here, before queuing, so params put after this call do not
            // change it. A target that OkHttp can't parse fails at once.
            request = buildRequest(target);
        } catch (RuntimeException e) {
            deliverFailure(handler, ProtocolError.NETWORK, "bad url " + target, null);
            return;
        }
        // Timing starts before queuing, so the reported time includes any wait for a pool thread.
        final long start = SystemClock.elapsedRealtime();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try (Response response = CLIENT.newCall(request).execute()) {
                    // The body is read before the status check, so an HTTP error still hands its
                    // body to the failure. Try-with-resources closes the response.
                    body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliverFailure(handler, ProtocolError.NETWORK, "http " + response.code(), body);
                        return;
                    }
                } catch (IOException e) {
                    deliverFailure(handler, ProtocolError.NETWORK, String.valueOf(e.getMessage()), null);
                    return;
                }
                deliverReply(handler, body, SystemClock.elapsedRealtime() - start);
            }
        });
    }

    private Request buildRequest(String target) {
        if (getMethod) {
            HttpUrl.Builder url = HttpUrl.get(target).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(target).post(form.build()).build();
    }

    private static void deliverReply(final ResponseHandler handler, final String body, final long time) {
        final JsonObject reply;
        try {
            reply = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            deliverFailure(handler, ProtocolError.DATA, "unreadable reply", body);
            return;
        }
        final Object result;
        try {
            // A reply without a code field takes ProtocolError.DATA as its code.
            int code = reply.has("code") ? reply.get("code").getAsInt() : ProtocolError.DATA;
            if (code != 0) {
                String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                deliverFailure(handler, code, msg, body);
                return;
            }
            JsonElement data = reply.get("data");
            // For String data, absent or null data gives an empty string, a primitive gives its
            // text, and an object or array gives its JSON text, so {"n":1} arrives as that text.
            if (handler.dataType == String.class) {
                result = data == null || data.isJsonNull() ? ""
                        : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            } else {
                result = new Gson().fromJson(data, handler.dataType);
            }
        } catch (RuntimeException e) {
            deliverFailure(handler, ProtocolError.DATA, "unreadable reply", body);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.success(result, time);
            }
        });
    }

    private static void deliverFailure(final ResponseHandler handler, final int code, final String msg, String body) {
        // A positive code is recorded as ProtocolError.SERVER in the response type, while the
        // handler still gets the raw code; zero or negative codes are kept as the type. For
        // example, code 12 gives type SERVER and fail(12, ...).
        final FailResponse response = new FailResponse(code > 0 ? ProtocolError.SERVER : code, body);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.fail(code, msg, response);
            }
        });
    }
}
