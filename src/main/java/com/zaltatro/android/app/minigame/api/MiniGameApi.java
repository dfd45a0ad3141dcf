package com.zaltatro.android.app.minigame.api;

import com.google.gson.Gson;
import com.zaltatro.common.network.ApiUrls;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import rx.Observable;

/** The mini-games' server requests that the rank page makes. */
public class MiniGameApi {

    static final String RANK_ACTIVITY_URL = "http://game.musicapp.example/v1/minigame/rank/activity";

    /** The rank activity running now (errcode 0 with its data), read when subscribed. */
    public static Observable<RankActivityInfoEntity> getRankActivityInfo() {
        return Observable.fromCallable(new Callable<RankActivityInfoEntity>() {
            @Override
            public RankActivityInfoEntity call() throws Exception {
                try (okhttp3.Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                        .url(ApiUrls.toServer(RANK_ACTIVITY_URL)).build()).execute()) {
                    return response.body() == null ? null
                            : new Gson().fromJson(response.body().string(), RankActivityInfoEntity.class);
                }
            }
        });
    }
}
