/*
 * Builds a one-off Retrofit client and an unexecuted POST for a batch lookup of albums or MVs by
 * id. Each id is wrapped in a BatchDataEntity, and the id list and the requested fields go into
 * one map. That map is sent both as the Gson-converted JSON body and, serialized to a JSON string,
 * through JsonParamBuilder as the query map. The caller must execute or enqueue the returned Call.
 */
package com.zaltatro.android.mymusic;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.mymusic.entity.BatchDataEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.NativeErrorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchDataRequestor {
    public static Call<BaseResponse> fetchBatchData(String fields, String[] ids, int type) {
        // A new client is built on every call. The slash is appended because Retrofit requires a
        // base URL ending in one, while the leading slash in each endpoint path resolves the path
        // from the host root.
        BatchDataApi api =
                new Retrofit.Builder().baseUrl(ApiUrls.toServer("http://openapi.music.example") + "/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(BatchDataApi.class);
        List<BatchDataEntity> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new BatchDataEntity(id));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fields", fields);
        params.put("data", list);
        // Type 1 selects the albums endpoint and type 2 the MV endpoint; both send 300 in the
        // KG-TID header and the same map in body and query.
        if (type == 1) {
            return api.fetchAlbums(300, JsonParamBuilder.newInstance()
                    .setJsonBody(GsonUtils2.toJson(params)).build(), params);
        } else if (type == 2) {
            return api.fetchMvs(300, JsonParamBuilder.newInstance()
                    .setJsonBody(GsonUtils2.toJson(params)).build(), params);
        } else {
            // Any type other than 1 or 2 reports an error and returns null, so callers must check
            // the result before executing it.
            NativeErrorUtil.reportError("wrong type");
            return null;
        }
    }
    private interface BatchDataApi {
        @POST("/kmr/v1/albums")
        Call<BaseResponse> fetchAlbums(@Header("KG-TID") int tid, @QueryMap Map<String, String> paramsMap, @Body Map<String, Object> params);

        @POST("/kmr/v1/mv")
        Call<BaseResponse> fetchMvs(@Header("KG-TID") int tid, @QueryMap Map<String, String> paramsMap, @Body Map<String, Object> params);
    }
}
