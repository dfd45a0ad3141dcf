/*
 * Fetches the current user's run overview as a one-item Rx stream. requestOverview wraps a
 * blocking HTTP GET in Observable.fromCallable, so nothing is sent until a subscriber subscribes,
 * and the call runs on that subscriber's scheduler. Gson parses the reply body into
 * RunHistoryOveriew.
 */
package com.zaltatro.android.netmusic.radio.request;

import com.google.gson.Gson;
import com.zaltatro.android.netmusic.radio.protocol.RunHistoryOveriew;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/** The run history service's requests: the user's runs in sum. */
public class RunHistoryRequest {
    static final String OVERVIEW_URL = "https://runmode.example/v1/run/overview";
    /**
     * One client is shared by every call, so its connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public Observable<RunHistoryOveriew> requestOverview() {
        return Observable.fromCallable(new Callable<RunHistoryOveriew>() {
            @Override
            public RunHistoryOveriew call() throws Exception {
                Request request = new Request.Builder()
                        .url(ApiUrls.toServer(OVERVIEW_URL) + "?userid=" + UserEnvironment.getUserId()).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    // A non-2xx status or a missing body becomes an IOException that fromCallable
                    // passes to onError; a 404 reply, for example, arrives as "HTTP 404".
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    return new Gson().fromJson(response.body().string(), RunHistoryOveriew.class);
                }
            }
        });
    }
}
