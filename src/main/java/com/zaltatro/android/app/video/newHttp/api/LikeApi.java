package com.zaltatro.android.app.video.newHttp.api;

import c.c.f_2;
import c.c.t;

import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;

/**
 * There is no base_url_name header, so requests go to the client's base URL and are signed like
 * all others.
 */
public interface LikeApi {
    /**
     * 点赞接口
     */
    @f_2(a = "/like/handlelikeV2")
    c.b_2<KGCommendLikeResponse> handleLike(@t(a = "childrenid") String childrenid, @t(a = "object") String object);
}
