/*
 * Builds and runs one blocking POST that sends a chat line to a game partner. send only stores the
 * target, type and content; request() turns them into a JSON body and a URL carrying the user's
 * id; Request.execute then runs the call and parses the answer as a GameMessageEntity.
 */
package com.zaltatro.android.app.miniapp.main.page.game.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends a game-over chat line to a game partner (type 1 text, 2 invite). The request blocks, so
 * callers run it off the main thread.
 */
public class GameMessageApi {

    static final String URL = "http://game.musicapp.example/v1/message/send";

    public static GameMessageApi send(int targetUid, int type, String content) {
        return new GameMessageApi(targetUid, type, content);
    }

    private final int targetUid;
    private final int type;
    private final String content;

    private GameMessageApi(int targetUid, int type, String content) {
        this.targetUid = targetUid;
        this.type = type;
        this.content = content;
    }

    public Request request() {
        JsonObject body = new JsonObject();
        body.addProperty("target_uid", targetUid);
        body.addProperty("type", type);
        // A null content goes out as an empty string, so the body always has all three fields.
        body.addProperty("content", content == null ? "" : content);
        return new Request(new okhttp3.Request.Builder()
                .url(HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                        .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build());
    }

    public static class Request {
        private final okhttp3.Request request;

        Request(okhttp3.Request request) {
            this.request = request;
        }

        /** The answer, or null when the server sends no body. */
        public Object execute() throws IOException {
            // try-with-resources closes the response even when reading or parsing throws; each
            // call makes its own OkHttpClient.
            try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                // The result's getErrcode is 0 when the message was delivered.
                return response.body() == null ? null : new Gson().fromJson(response.body().string(), GameMessageEntity.class);
            }
        }
    }
}
