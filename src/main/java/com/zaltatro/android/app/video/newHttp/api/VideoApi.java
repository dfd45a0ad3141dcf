package com.zaltatro.android.app.video.newHttp.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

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
    @GET("/v1/video/video_info")
    Call<BaseResponse<OpusInfo>> getVideoInfo(@Query("video_id") String video_id);

    /**
     * 点赞接口
     */
    @POST("/v1/video/like")
    Call<BaseResponse> likeVideo(@Body Map<String, Object> params);

    /**
     * 获取对应用户的视频列表
     */
    @GET("/v1/video/user_video")
    Call<BaseResponse<VideoListDataBean>> getUserVideos(@QueryMap Map<String, Object> paramsMap);

    /**
     * 获取收藏列表
     */
    @GET("/v1/video/favorite_video")
    Call<BaseResponse<VideoListDataBean>> getFavoriteVideos(@QueryMap Map<String, Object> paramsMap);

    /**
     * 获取喜欢的视频列表
     */
    @GET("/v1/user/my_likes")
    Call<BaseResponse<SVMineLikeListEntity>> getMyLikes(@QueryMap Map<String, Object> paramsMap);

    /**
     * 获取推荐列表
     */
    @GET("/v1/video/recommend_list")
    Call<BaseResponse<VideoListDataBean>> getRecommendList(@QueryMap Map<String, Object> paramsMap);

    /**
     * 获取 2级分类列表
     */
    @GET("/v1/video/category_list")
    Call<BaseResponse<VideoListDataBean>> getCategoryList(@QueryMap Map<String, Object> paramsMap);

    /**
     * 视频播放上报接口
     */
    @POST("/v1/video/view_report")
    Call<BaseResponse> reportView(@Body Map<String, Object> params);

    /**
     * 二级分类列表
     */
    @GET("v1/video/second")
    Call<BaseResponse<VideoCategoryListBean>> getSecondCategory(@QueryMap Map<String, Object> params);
}
