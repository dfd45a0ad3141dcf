/*
 * Retrofit service for the PK feature; every method takes the full request address through @Url
 * rather than a path in the annotation, plus query parameters from a map. The two POST methods
 * also send a string map as the request body, serialized by whatever converter the Retrofit
 * instance uses. Results arrive as RxJava 1 Observables of BaseResponse wrapping the matching
 * bean.
 */
package com.zaltatro.android.child.pk.api;

import retrofit2.http.Body;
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

public interface PkApi {

    @GET
    Observable<BaseResponse<PkRankBean>> fetchPkRank(@Url String url, @QueryMap Map<String, String> conditions);

    /**
     * Matching a rival is a POST carrying both query parameters and a body map.
     */
    @POST
    Observable<BaseResponse<MatchRivalBean>> fetchMatchRival(@Url String url, @QueryMap Map<String, String> query,
            @Body Map<String, String> params);

    @GET
    Observable<BaseResponse<PKRankingList>> fetchRankingList(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Observable<BaseResponse<UserRankBean>> fetchUserRank(@Url String url, @QueryMap Map<String, String> query,
            @Body Map<String, String> params);

    @GET
    Observable<BaseResponse<PKSongList>> fetchSongList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The raw BaseResponse carries no typed payload, so callers see only the envelope.
     */
    @GET
    Observable<BaseResponse> fetchRecord(@Url String url, @QueryMap Map<String, String> params);
}
