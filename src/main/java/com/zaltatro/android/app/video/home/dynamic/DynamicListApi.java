/*
 * Builds a Retrofit client for the dynamic-list endpoint and returns a query for one page of
 * entries for the given id. The query always carries the id, the page number and a fixed page size
 * of 20. It adds the user id and token only when a user is logged in, and signs the parameters
 * before returning the call.
 */
package com.zaltatro.android.app.video.home.dynamic;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class DynamicListApi {

    interface DynamicListService {
        /**
         * "." resolves to the base URL itself, so the query map is sent to the full endpoint path.
         */
        @GET(".")
        retrofit2.Call<BaseResponse<DynamicBean>> queryList(@QueryMap Map<String, String> map);
    }

    public static retrofit2.Call<BaseResponse<DynamicBean>> fetchList(long kugouId, int page) {

        String url = "https://api.example/v1/dynamic/list";

        // Retrofit requires a base URL that ends in "/", hence the appended slash. A new client
        // and service are built on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.zaltatro.common.network.ApiUrls.toServer(url) + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        DynamicListService service = retrofit.create(DynamicListService.class);

        JsonParamBuilder builder = JsonParamBuilder.create()
                                       .put("kugou_id", kugouId)
                                       .put("page", page)
                                       .put("pagesize", 20);

        if (UserEnvironment.isLogin()) {
            builder.put("userid", String.valueOf(UserEnvironment.getUserId()))
            .put("token",UserEnvironment.getToken());
        }

        // The returned Call has not run yet, so the caller chooses whether to execute it or
        // enqueue it.
        return service.queryList(builder.sign((String) null).build());
    }
}
