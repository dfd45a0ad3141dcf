/*
 * Requests live information for a batch of ids in one POST and returns the parsed SvLiveEntity as
 * an Observable that sends the request on subscription.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Retrofit;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvLiveEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class SvLiveApi {
    /**
     * pids is sent unchanged as a single field next to the common app, client, token and mid
     * values. A new Retrofit client is built per call, and the trailing slash on its base URL lets
     * "." resolve to it.
     */
    public rx.Observable<SvLiveEntity> getLiveInfo(String pids) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_LIVE_INFO_URL, "http://live-api.example/shortvideo/listen-focus/live/info/batch")[0]) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LiveInfoService.class)
                .fetchLiveInfo(JsonParamBuilder.create().addAppId(new String[]{"appid"})
                        .addClientVer(new String[]{"clientver"})
                        .addToken(new String[]{"token"})
                        .addMid("mid")
                        .put("pids", pids)
                        .build());
    }

    interface LiveInfoService {
        /**
         * FormUrlEncoded with FieldMap puts the parameters in a form-encoded request body rather
         * than in the query string, as the other APIs here do.
         */
        @FormUrlEncoded
        @POST(".")
        rx.Observable<SvLiveEntity> fetchLiveInfo(@FieldMap Map<String, String> paramsMap);
    }
}
