/*
 * Posts a list of video ids to a gather-play endpoint and returns the parsed SvCommonEntity as an
 * RxJava Observable. The common client parameters go in the query string, and the id array,
 * serialized by Gson, is the request body. The request is sent when the Observable is subscribed,
 * on the subscribing thread.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Retrofit;

import com.google.gson.JsonArray;
import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvCommonEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class GatherPlayApi {
    interface GatherPlayService {
        /**
         * The path "." resolves to the base URL itself, so the base URL alone picks the endpoint.
         */
        @POST(".")
        rx.Observable<SvCommonEntity> playGather(@QueryMap Map<String, String> paramsMap, @Body Object object);
    }

    public rx.Observable<SvCommonEntity> playGatherVideos(JsonArray videoIdList) {
        // A new Retrofit client is built on every call. The base URL is the first entry
        // ApiUrls.getUrl returns for the config key and default address, and the appended slash
        // keeps its last path segment when "." is resolved.
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_GATHER_PLAY_URL, "https://sv-api.example/v1/gather/video/play")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(GatherPlayService.class)
                .playGather(JsonParamBuilder.create().addAppId(new String[]{"appid"})
                                .addUserId("userid")
                                .addClientVer(new String[]{"clientver"})
                                .addToken(new String[]{"token"})
                                .addMid("mid")
                                .build(),
                        videoIdList);
    }
}
