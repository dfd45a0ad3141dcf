/*
 * Builds and returns the PK ranking requests: each method makes its own Retrofit client with Gson
 * conversion and an RxJava adapter, fills parameters with JsonParamBuilder, and hands back an
 * Observable from PkRankApi. Retrofit's RxJava adapter sends the request only when the Observable
 * is subscribed, so callers choose threads and error handling. The match and user-rank calls are
 * POSTs whose query map is derived from the JSON of their body map; the others are GETs that carry
 * all parameters in the query string. Ranking and song-list requests add user id and token only
 * when logged in.
 */
package com.zaltatro.android.child.pk.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.android.child.content.base.BaseResponse;
import com.zaltatro.android.child.pk.bean.MatchRivalBean;
import com.zaltatro.android.child.pk.bean.PKRankingList;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.child.pk.bean.PkRankBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.fanxing.pro.util.GsonHolder;

import java.util.Map;

import rx.Observable;

/**
 * pk排位赛的http接口相关内容
 */

public class PkRankService {
    public static Observable<BaseResponse<MatchRivalBean>> requestMatchRival(Integer rankId) {
        // A new client is built for each call; nothing is cached between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JsonParamBuilder builder = JsonParamBuilder.create();

        // rank_id is optional: a null rankId leaves the key out entirely instead of sending an
        // empty value.
        if (rankId != null) {
            builder.put("rank_id", rankId);
        }

        // userid is sent whether or not the user is logged in.
        Map<String, String> params = builder
                .put("userid", UserEnvironment.getUserId())
                .addExtraParams(new String[0])
                .addCommonParams(new String[0])
                .setSignBody((String) null)
                .build();

        // 以请求数据的 json 生成查询参数，请求数据本身作为 body
        Map<String, String> queryParams = JsonParamBuilder.create().setSignBody(GsonHolder.getGson().toJson(params))
                .build();

        // params goes out twice: as the JSON body, and through the derived map in the query
        // string.
        return retrofit.create(PkRankApi.class)
                .fetchMatchRival(ApiUrls.toServer("https://kids-api.example/v1/sing_rank/match"), queryParams, params);
    }

    /**
     * Same flow as requestMatchRival, but identifies the user by the given id instead of the
     * stored user id.
     */
    public static Observable<BaseResponse<UserRankBean>> requestUserRank(long kugouId, Integer rankId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JsonParamBuilder builder = JsonParamBuilder.create();

        if (rankId != null) {
            builder.put("rank_id", rankId);
        }

        Map<String, String> params = builder
                .put("kugou_id", kugouId)
                .addExtraParams(new String[0])
                .addCommonParams(new String[0])
                .setSignBody((String) null)
                .build();

        // Built after params is final, because it comes from params' JSON; a key added to params
        // afterwards would reach the body but not this query map.
        Map<String, String> queryParams = JsonParamBuilder.create().setSignBody(GsonHolder.getGson().toJson(params))
                .build();

        return retrofit.create(PkRankApi.class)
                .fetchUserRank(ApiUrls.toServer("https://kids-api.example/v1/sing_rank/user_rank"), queryParams, params);
    }

    public static Observable<BaseResponse<PkRankBean>> requestPkRankInfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        // No user fields: the rank info request carries only the common parameters and the signing
        // step.
        JsonParamBuilder builder = JsonParamBuilder.create()
                .addCommonParams(new String[0])
                .setSignBody((String) null)
                ;

        return retrofit.create(PkRankApi.class)
                .fetchPkRank(ApiUrls.toServer("https://kids-api.example/v1/sing_rank/rank_info"), builder.build());
    }

    public static Observable<BaseResponse<PKRankingList>> requestRankingList(int rankId, int page, int pagesize) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JsonParamBuilder builder = JsonParamBuilder.create();

        // Logged-out users still get the ranking, just without identity fields.
        if (UserEnvironment.isLogin()) {
            builder.put("userid", UserEnvironment.getUserId())
                    .put("token", UserEnvironment.getToken())
            ;
        }

        // Paging values are passed through unchanged; this method does no range checks on page or
        // pagesize.
        builder.put("rank_id", rankId)
                .put("page", page)
                .put("pagesize", pagesize)
                .addExtraParams(new String[0])
                .addCommonParams(new String[0])
                .setSignBody((String) null)
        ;

        return retrofit.create(PkRankApi.class)
                .fetchRankingList(ApiUrls.toServer("https://kids-api.example/v1/sing_rank/ranking"), builder.build());
    }


    public static Observable<BaseResponse<PKSongList>> requestSongList(int page, int pagesize) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JsonParamBuilder builder = JsonParamBuilder.create();

        if (UserEnvironment.isLogin()) {
            builder.put("userid", UserEnvironment.getUserId())
                    .put("token", UserEnvironment.getToken())
            ;
        }

        builder.put("page", page)
                .put("pagesize", pagesize)
                .addExtraParams(new String[0])
                .addCommonParams(new String[0])
                .setSignBody((String) null)
        ;

        return retrofit.create(PkRankApi.class)
                .fetchSongList(ApiUrls.toServer("https://kids-api.example/v1/sing_rank/song_list"), builder.build());
    }


    /**
     * isFollow is sent as the string 1 or 0, and userid is always read from the stored user,
     * logged in or not.
     */
    public static Observable<BaseResponse> requestFollow(long followId, boolean isFollow) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JsonParamBuilder builder = JsonParamBuilder.create()
                .put("userid", UserEnvironment.getUserId())
                .put("follow_id", followId)
                .put("is_follow", isFollow ? "1" : "0")
                .addExtraParams(new String[0])
                .addCommonParams(new String[0])
                .setSignBody((String) null)
                ;

        return retrofit.create(PkRankApi.class)
                .followUser(ApiUrls.toServer("https://kids-api.example/v1/user_relation/follow"), builder.build());
    }
}
