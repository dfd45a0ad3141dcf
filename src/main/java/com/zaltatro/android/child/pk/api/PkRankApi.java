/*
 * Declares the PK ranking HTTP calls as Retrofit methods that return RxJava Observables of a
 * shared BaseResponse wrapper. Every method takes its endpoint through @Url, so one interface
 * serves any host, and extra parameters travel in a query map. The two POST calls also send a map
 * as the request body.
 */
package com.zaltatro.android.child.pk.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.zaltatro.android.child.content.base.BaseResponse;
import com.zaltatro.android.child.pk.bean.MatchRivalBean;
import com.zaltatro.android.child.pk.bean.PKRankingList;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.child.pk.bean.PkRankBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;

import java.util.Map;

import rx.Observable;

public interface PkRankApi {
    @GET
    Observable<BaseResponse<PkRankBean>> fetchPkRank(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Same shape as fetchUserRank: objParams goes in the query string, and params is serialized
     * into the body by the Retrofit converter.
     */
    @POST
    Observable<BaseResponse<MatchRivalBean>> fetchMatchRival(@Url String url,
            @QueryMap Map<String, String> objParams,
            @retrofit2.http.Body Map<String, String> params);


    @GET
    Observable<BaseResponse<PKRankingList>> fetchRankingList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * @param objParams 由请求数据的 json 生成的查询参数
     * @param params    请求数据
     */
    @POST
    Observable<BaseResponse<UserRankBean>> fetchUserRank(@Url String url,
            @QueryMap Map<String, String> objParams,
            @retrofit2.http.Body Map<String, String> params);


    @GET
    Observable<BaseResponse<PKSongList>> fetchSongList(@Url String url, @QueryMap Map<String, String> params);


    /**
     * Declared with the raw BaseResponse type, so no payload class is given for parsing.
     */
    @GET
    Observable<BaseResponse> followUser(@Url String url, @QueryMap Map<String, String> params);
}
