package com.zaltatro.android.app.video.newHttp.api;

import c.c.f_2;
import c.c.u;

import com.zaltatro.android.app.video.entity.SearchResult;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

import java.util.Map;

/**
 * 搜索接口
 */
public interface SearchApi {

    //搜索视频接口
    @f_2(a = "/v1/search/search_video")
    c.b_2<BaseResponse<SearchResult>> searchVideo(@u Map<String, Object> params);
}
