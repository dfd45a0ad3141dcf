/*
 * Builds a one-off Retrofit client for the content host and returns an RxJava Observable that
 * requests one page of the hot-song list when subscribed. The request body is a signed JSON
 * parameter set carrying paging, common and device fields, plus the user's identity when logged
 * in.
 */
package com.zaltatro.android.child.content.hot;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.ContentApi;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import rx.Observable;

public class HotSongApi {
    /**
     * The page number is sent exactly as given, with a fixed page size of 20. A new Retrofit
     * instance is built on every call, so nothing is reused between pages.
     */
    public static Observable<BaseResponse<HotSongBean>> fetchHotSongs(int page) {
        ContentApi api = new Retrofit.Builder()
                .baseUrl("https://kid.zaltatro.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ContentApi.class);
        JsonParamBuilder params = JsonParamBuilder.create()
                .put("page", page)
                .put("page_size", 20)
                .addCommonParams()
                .addDeviceParams()
                .ignoreCommonParams(new String[0])
                .ignoreDeviceParams(new String[0])
                .ignoreParams(new String[0])
                .ignoreSignParams(new String[0]);
        // The user id and token are added only when a user is logged in. Anonymous requests still
        // go out with the paging, common and device fields.
        if (UserEnvironment.isLogin()) {
            params.put("userid", String.valueOf(UserEnvironment.getUserId()))
                    .put("token", UserEnvironment.getToken());
        }

        // The full endpoint address goes through ApiUrls.toServer and is passed to the call in
        // place of a relative path. Signing runs last, after the optional login fields are put.
        return api.fetchHotSongs(ApiUrls.toServer("https://kid.zaltatro.com/v1/song/hot_list"), params.sign((String) null).build());
    }
}
