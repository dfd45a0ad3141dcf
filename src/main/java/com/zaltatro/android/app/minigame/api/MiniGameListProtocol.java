package com.zaltatro.android.app.minigame.api;

import com.google.gson.Gson;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The mini-games that the server offers (their id, name, icon, players and route). The request
 * blocks, so callers run it off the main thread.
 */
public class MiniGameListProtocol {

    static final String URL = "http://game.musicapp.example/v1/minigame/list";

    /** The games, or an empty list when the server answers with none or with an error. */
    public List<AppItem> request() throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ApiUrls.toServer(URL)).build()).execute()) {
            Result result = response.body() == null ? null : new Gson().fromJson(response.body().string(), Result.class);
            if (result == null || result.errcode != 0 || result.data == null || result.data.list == null) {
                return new ArrayList<>();
            }
            return result.data.list;
        }
    }

    static class Result {
        int errcode;
        Data data;
    }

    static class Data {
        List<AppItem> list;
    }
}
