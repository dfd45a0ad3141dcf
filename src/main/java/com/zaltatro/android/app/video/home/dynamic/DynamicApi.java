/*
 * Builds a Retrofit client and returns an unexecuted Call for one page of a user's dynamics, with
 * the JSON body parsed into BaseResponse<DynamicBean> by Gson. The query always carries the target
 * user, the page number and a fixed page size of 20. Login credentials are added only when signed
 * in. The caller must run the Call with execute or enqueue.
 */
package com.zaltatro.android.app.video.home.dynamic;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.RequestBuilder;

import java.util.Map;

public class DynamicApi {

    interface DynamicListService{
        @GET("v1/dynamic/list")
        retrofit2.Call<BaseResponse<DynamicBean>> getDynamicList(@QueryMap Map<String, String> params);
    }

    public static retrofit2.Call<BaseResponse<DynamicBean>> fetchDynamicList(long userId, int page) {

        // A new Retrofit instance is built on every call, with the base URL passed through
        // ApiUrls.toServer.
        DynamicListService service = new Retrofit.Builder()
                .baseUrl(com.zaltatro.common.network.ApiUrls.toServer("https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DynamicListService.class);

        // The page size is fixed at 20, and page is sent exactly as given.
        RequestBuilder builder = RequestBuilder.create()
                .put("kugou_id", userId)
                .put("page", page)
                .put("pagesize", 20);

        // userid and token are sent only for a logged-in user. Anonymous requests carry just the
        // three paging fields.
        if (EnvironmentHelper.isLogin()) {
            builder.put("userid", String.valueOf(EnvironmentHelper.getUserId()))
                    .put("token", EnvironmentHelper.getToken());
        }

        // All parameters are put before sign and build produce the query map.
        retrofit2.Call<BaseResponse<DynamicBean>> taskListCall = service.getDynamicList(builder.sign((String) null).build());

        return taskListCall;
    }

}
