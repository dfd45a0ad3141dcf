package com.zaltatro.android.app.video.newHttp.api;

import c.c.f_2;
import c.c.o;
import c.c.t;
import c.c.u;

import com.zaltatro.android.app.video.entity.SVMineLikeListEntity;
import com.zaltatro.android.app.video.entity.VideoCategoryListBean;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.Map;

/**
 * 视频相关的retrofit网络请求接口类
 */
public interface VideoApi {

    /**
     * 获取视频信息
     */
    @f_2(a = "/v1/video/video_info")
    c.b_2<BaseResponse<OpusInfo>> getVideoInfo(@t(a = "video_id") String video_id);

    /**
     * 点赞接口
     */
    @o(a = "/v1/video/like")
    c.b_2<BaseResponse> likeVideo(@c.c.a_2 Map<String, Object> params);

    /**
     * 获取对应用户的视频列表
     */
    @f_2(a = "/v1/video/user_video")
    c.b_2<BaseResponse<VideoListDataBean>> getUserVideos(@u Map<String, Object> paramsMap);

    /**
     * 获取收藏列表
     */
    @f_2(a = "/v1/video/favorite_video")
    c.b_2<BaseResponse<VideoListDataBean>> getFavoriteVideos(@u Map<String, Object> paramsMap);

    /**
     * 获取喜欢的视频列表
     */
    @f_2(a = "/v1/user/my_likes")
    c.b_2<BaseResponse<SVMineLikeListEntity>> getMyLikes(@u Map<String, Object> paramsMap);

    /**
     * 获取推荐列表
     */
    @f_2(a = "/v1/video/recommend_list")
    c.b_2<BaseResponse<VideoListDataBean>> getRecommendList(@u Map<String, Object> paramsMap);

    /**
     * 获取 2级分类列表
     */
    @f_2(a = "/v1/video/category_list")
    c.b_2<BaseResponse<VideoListDataBean>> getCategoryList(@u Map<String, Object> paramsMap);

    /**
     * 视频播放上报接口
     */
    @o(a = "/v1/video/view_report")
    c.b_2<BaseResponse> reportView(@c.c.a_2 Map<String, Object> params);

    /**
     * 二级分类列表
     */
    @f_2(a = "v1/video/second")
    c.b_2<BaseResponse<VideoCategoryListBean>> getSecondCategory(@u Map<String, Object> params);
}
