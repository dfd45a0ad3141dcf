package com.zaltatro.android.app.video.newHttp.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.video.entity.SearchResult;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

import java.util.Map;

/**
 * 搜索接口
 */
public interface SearchApi {

    //搜索视频接口
    @GET("/v1/search/search_video")
    Call<BaseResponse<SearchResult>> searchVideo(@QueryMap Map<String, Object> params);
}
