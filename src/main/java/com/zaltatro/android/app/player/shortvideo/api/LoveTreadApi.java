/*
 * Sends love and tread add or delete requests for one short video. Each of the four public methods
 * builds its own Retrofit client for its endpoint and POSTs the same query parameters built from a
 * LoveAndTreadEntity, returning the server's SvCommonEntity as an Observable. No request body is
 * sent, so every value travels in the query map. Because the call adapter is created without a
 * scheduler, the request runs when the Observable is subscribed, on the subscribing thread.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Retrofit;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.LoveAndTreadEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvCommonEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class LoveTreadApi {
    /**
     * All four methods share the path ".", so the interface method chosen does not select the
     * endpoint. The base URL set by each public method does.
     */
    interface LoveTreadService {
        @POST(".")
        rx.Observable<SvCommonEntity> addLove(@QueryMap Map<String, String> paramMap);

        @POST(".")
        rx.Observable<SvCommonEntity> deleteLove(@QueryMap Map<String, String> paramMap);

        @POST(".")
        rx.Observable<SvCommonEntity> addTread(@QueryMap Map<String, String> paramMap);

        @POST(".")
        rx.Observable<SvCommonEntity> deleteTread(@QueryMap Map<String, String> paramsMap);
    }


    /**
     * Builds the query map shared by all four calls: first the common app, client, user, token and
     * mid values, then the entity's identifiers. themeId goes through String.valueOf, while the
     * other entity fields are passed as they are. The entity's fields are read directly, so entity
     * must not be null.
     */
    private Map<String, String> buildParams(LoveAndTreadEntity entity) {
        JsonParamBuilder paramsBuilder = JsonParamBuilder.create().addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addUserId("userid")
                .addToken(new String[]{"token"})
                .addMid("mid")
                .put("video_id", entity.videoId)
                .put("mixsongid", entity.mixId)
                .put("slice_id", entity.sliceId)
                .put("theme_id", String.valueOf(entity.themeId))
                .put("tag_id", entity.tagId)
                .put("vstr_id", entity.vstr_id);
        return paramsBuilder.build();
    }

    /**
     * Every method creates a new Retrofit instance and service proxy per call. Its base URL is the
     * first entry ApiUrls.getUrl returns for its key and default address, with a trailing slash so
     * that "." resolves to that full path.
     */
    public rx.Observable<SvCommonEntity> addLove(LoveAndTreadEntity entity) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_LOVE_ADD_URL, "https://sv-api.example/v1/love/video/add")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoveTreadService.class)
                .addLove(buildParams(entity));
    }

    /**
     * Same construction as addLove, aimed at the love-delete key and address.
     */
    public rx.Observable<SvCommonEntity> deleteLove(LoveAndTreadEntity entity) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_LOVE_DELETE_URL, "https://sv-api.example/v1/love/video/delete")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoveTreadService.class)
                .deleteLove(buildParams(entity));
    }

    /**
     * Same construction as addLove, aimed at the tread-add key and address.
     */
    public rx.Observable<SvCommonEntity> addTread(LoveAndTreadEntity entity) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_TREAD_ADD_URL, "https://sv-api.example/v1/tread/video/add")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoveTreadService.class)
                .addTread(buildParams(entity));
    }

    /**
     * Same construction again. Only the config key and default address differ between the four
     * methods, so a change to the shared request setup has to be made in each of them.
     */
    public rx.Observable<SvCommonEntity> deleteTread(LoveAndTreadEntity entity) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_TREAD_DELETE_URL, "https://sv-api.example/v1/tread/video/delete")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoveTreadService.class)
                .deleteTread(buildParams(entity));
    }
}
