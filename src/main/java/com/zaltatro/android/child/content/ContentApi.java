/*
 * Retrofit interface with two GET calls; each takes its full URL per call through @Url and its
 * query parameters through @QueryMap, and returns either a Call or an rx Observable.
 */
package com.zaltatro.android.child.content;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.hot.HotSongBean;
import com.zaltatro.android.child.content.tosing.SingContentBean;

import java.util.Map;

import rx.Observable;

public interface ContentApi {
    @GET
    Call<BaseResponse<SingContentBean>> fetchSingContent(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 查询热门歌曲
     */
    @GET
    Observable<BaseResponse<HotSongBean>> fetchHotSongs(@Url String url, @QueryMap Map<String, String> params);
}
