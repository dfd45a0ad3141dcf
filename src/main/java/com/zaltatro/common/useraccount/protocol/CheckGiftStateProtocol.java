package com.zaltatro.common.useraccount.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Asks whether a new user can still claim the gift VIP: has_gift_member 1 when a gift is given, 2
 * when none is left. The request blocks, so callers run it off the main thread.
 */
public class CheckGiftStateProtocol {

    static final String URL = "http://vip.musicapp.example/v1/gift/state";

    public static CheckGiftStateProtocol create() {
        return new CheckGiftStateProtocol();
    }

    public Request request() {
        return new Request(HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build());
    }

    public static class Request {
        private final HttpUrl url;

        Request(HttpUrl url) {
            this.url = url;
        }

        /** The answer, or null when the server sends no body. */
        public Response execute() throws IOException {
            try (okhttp3.Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                return response.body() == null ? null : new Gson().fromJson(response.body().string(), Response.class);
            }
        }
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private int has_gift_member;

        public int getHas_gift_member() {
            return has_gift_member;
        }
    }
}
