package com.zaltatro.android.child.pk.api;

import c.c.f;
import c.c.o;
import c.c.u;

import com.zaltatro.android.child.content.base.BaseResponse;
import com.zaltatro.android.child.pk.bean.MatchRivalBean;
import com.zaltatro.android.child.pk.bean.PKRankingList;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.child.pk.bean.PkRankBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;

import java.util.Map;

import rx.e_2;

/**
 * Every method sends a map of query parameters. The full endpoint address comes from the client
 * built in PkRankService.
 */
public interface PkRankApi {
    @f
    e_2<BaseResponse<PkRankBean>> fetchPkRank(@u Map<String, String> params);

    /**
     * Takes two maps: query parameters generated from the JSON of the request data, and the
     * request data itself as the body.
     */
    @o
    e_2<BaseResponse<MatchRivalBean>> fetchMatchRival(
            @u Map<String, String> objParams,
            @c.c.a_2 Map<String, String> params);


    @f
    e_2<BaseResponse<PKRankingList>> fetchRankingList(@u Map<String, String> params);

    /**
     * @param objParams 由请求数据的 json 生成的查询参数
     * @param params    请求数据
     */
    @o
    e_2<BaseResponse<UserRankBean>> fetchUserRank(
            @u Map<String, String> objParams,
            @c.c.a_2 Map<String, String> params);


    @f
    e_2<BaseResponse<PKSongList>> fetchSongList(@u Map<String, String> params);


    /**
     * Declared with a raw BaseResponse, so no typed data comes back.
     */
    @f
    e_2<BaseResponse> followUser(@u Map<String, String> params);
}
