/*
 * Network entry points for the recommendation screens. The two fetch methods build the same
 * one-off Retrofit client and paged, signed parameter set, differing only in endpoint. Each
 * returns a Call that does nothing until the caller executes or enqueues it. The two like methods
 * send a like for one work through the shared interaction service and enqueue it at once, so the
 * callback receives the outcome asynchronously.
 */
package com.zaltatro.android.child.content.recommend;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.ServiceProvider;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;
import com.zaltatro.android.child.content.ContentApi;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

public class RecommendApi {
    /**
     * Page size is fixed at 20; callers move through results by passing the next page number.
     */
    public static Call<BaseResponse<SingContentBean>> fetchRecommendSongs(int page) {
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
        // The user id and token are sent only for a logged-in user. They are put before signing,
        // so signing sees them.
        if (UserEnvironment.isLogin()) {
            params.put("userid", String.valueOf(UserEnvironment.getUserId()))
                    .put("token", UserEnvironment.getToken());
        }

        return api.fetchSingContent(ApiUrls.toServer("https://kid.zaltatro.com/v1/song/recommend"), params.sign((String) null).build());
    }

    /**
     * Builds the same request as fetchRecommendSongs, but against the read-recommendation path.
     * The response decodes into the same SingContentBean shape, which lets the adapter bind song
     * and recitation rows alike.
     */
    public static Call<BaseResponse<SingContentBean>> fetchReadRecommendSongs(int page) {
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
        if (UserEnvironment.isLogin()) {
            params.put("userid", String.valueOf(UserEnvironment.getUserId()))
                    .put("token", UserEnvironment.getToken());
        }

        return api.fetchSingContent(ApiUrls.toServer("https://kid.zaltatro.com/v1/read/recommend"), params.sign((String) null).build());
    }

    /**
     * audioId is passed as both arguments of handleLike. The request is enqueued immediately, and
     * the callback runs on response or failure.
     */
    public static void submitLike(String audioId, ResponseCallback<KGCommendLikeResponse> callback) {
        ServiceProvider.getInteractService().handleLike(audioId, audioId).enqueue(callback);
    }

    /** Likes (or un-likes) a work, as submitLike does, for a callback that handles its own errors. */
    public static void like(String audioId, com.zaltatro.android.app.video.newHttp.BaseCallback<KGCommendLikeResponse> callback) {
        ServiceProvider.getInteractService().handleLike(audioId, audioId).enqueue(callback);
    }
}
