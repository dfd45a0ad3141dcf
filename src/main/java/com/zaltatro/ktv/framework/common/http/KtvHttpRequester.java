package com.zaltatro.ktv.framework.common.http;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a protocol's GET request with its parameters in the query, to the stand-in server when one
 * is set. A reply with status 2xx goes to onResponse; another status to onFailure with 1000000 plus
 * the status; no reply at all to onFailure with -6.
 */
public class KtvHttpRequester {
    public static final int NO_RESPONSE = -6;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onResponse(int code, String content);

        void onFailure(int code, String msg);
    }

    /** The url, with each parameter (null values left out) in its query. */
    public static String buildUrl(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.parse(ApiUrls.toServer(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build().toString();
    }

    /** Sends the request on OkHttp's threads; key names the config of the service's address. */
    public void request(ConfigKey key, String url, Map<String, Object> params, final Callback callback) {
        Request request = new Request.Builder().url(buildUrl(url, params)).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(NO_RESPONSE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        callback.onResponse(response.code(), body);
                    } else {
                        callback.onFailure(1000000 + response.code(), response.message());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
