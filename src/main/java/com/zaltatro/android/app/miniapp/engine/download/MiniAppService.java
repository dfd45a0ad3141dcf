/*
 * Retrofit endpoints for the package service: "." targets the base URL itself, an empty path with
 * @Url lets the caller supply the full download URL, and @Streaming keeps the download body
 * unbuffered so large zips can be written to disk as they arrive.
 */
package com.zaltatro.android.app.miniapp.engine.download;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import rx.Observable;

import java.util.Map;

public interface MiniAppService {
    @GET(".")
    Call<QueryResultEntity> queryPackage(@QueryMap Map<String, String> paramsMap);

    @GET("")
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @POST(".")
    Observable<MiniAppResultEntity> postMiniAppQuery(@QueryMap Map<String, String> paramsMap,
                                                 @Body RequestBody body);
}
