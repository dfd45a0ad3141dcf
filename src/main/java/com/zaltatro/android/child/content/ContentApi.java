package com.zaltatro.android.child.content;

import c.b_2;
import c.c.f_2;
import c.c.u;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.hot.HotSongBean;
import com.zaltatro.android.child.content.tosing.SingContentBean;

import java.util.Map;

import rx.e_2;

/**
 * Both calls take all request parameters as one string-to-string map, so numbers must be turned
 * into strings first.
 */
public interface ContentApi {
    @f_2
    b_2<BaseResponse<SingContentBean>> fetchSingContent(@u Map<String, String> params);

    /**
     * 查询热门歌曲
     */
    @f_2
    e_2<BaseResponse<HotSongBean>> fetchHotSongs(@u Map<String, String> params);
}
