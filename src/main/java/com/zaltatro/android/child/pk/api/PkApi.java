package com.zaltatro.android.child.pk.api;

import c.c.a_2;
import c.c.f_2;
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
 * Every call takes its request fields as string maps and returns a result wrapped in BaseResponse.
 */
public interface PkApi {

    @f_2
    e_2<BaseResponse<PkRankBean>> fetchPkRank(@u Map<String, String> conditions);

    /**
     * This takes two maps with different annotations, so each key must go in the map whose
     * annotation matches where the server reads it.
     */
    @o
    e_2<BaseResponse<MatchRivalBean>> fetchMatchRival(@u Map<String, String> query,
            @a_2 Map<String, String> params);

    @f_2
    e_2<BaseResponse<PKRankingList>> fetchRankingList(@u Map<String, String> params);

    @o
    e_2<BaseResponse<UserRankBean>> fetchUserRank(@u Map<String, String> query,
            @a_2 Map<String, String> params);

    @f_2
    e_2<BaseResponse<PKSongList>> fetchSongList(@u Map<String, String> params);

    /**
     * BaseResponse is raw here, so the payload has no compile-time type and callers must cast it.
     */
    @f_2
    e_2<BaseResponse> fetchRecord(@u Map<String, String> params);
}
