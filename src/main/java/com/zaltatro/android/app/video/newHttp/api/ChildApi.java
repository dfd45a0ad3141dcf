/*
 * Declares the child-area HTTP calls for Retrofit, each returning a Call whose body Gson parses
 * into BaseResponse, with a typed data class where one is given. Because every body type extends
 * BaseResponse, a BaseCallback subclass can receive these replies. RetrofitClient's interceptor
 * adds the shared query parameters and signature to each request. Calls annotated with the
 * base_url_name header go to the host DomainManager gives for that name instead of the base URL's
 * host. Parameters go out as single query values, a QueryMap, or a Gson-serialized JSON body for
 * the POST calls.
 */
package com.zaltatro.android.app.video.newHttp.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.video.entity.KGChildUserInfo;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.entity.SingBean;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.game.blh.BlhAK;
import com.zaltatro.android.child.ktv.entity.BannerList;
import com.zaltatro.android.child.ktv.entity.ChildCourseList;
import com.zaltatro.android.child.ktv.entity.ChildCourseTaskList;
import com.zaltatro.android.child.ktv.entity.ChildKtvOpus;
import com.zaltatro.android.child.ktv.entity.MyFollowList;
import com.zaltatro.android.child.ktv.entity.MyLikeList;
import com.zaltatro.android.child.ktv.entity.MyRankingInfo;
import com.zaltatro.android.child.ktv.entity.NewFollowOpusNum;
import com.zaltatro.android.child.ktv.entity.SongOpusLikeList;
import com.zaltatro.android.child.ktv.entity.SongOpusList;
import com.zaltatro.android.child.ktv.entity.TotalRankList;
import com.zaltatro.android.child.ktv.entity.WaitToSingList;
import com.zaltatro.android.child.ktv.entity.WeeklyReportStatus;
import com.zaltatro.android.child.recite.RecitePlaylistResponse;

import java.util.Map;

/**
 * Every path begins with /, so Retrofit resolves it against the host root and drops any path in
 * the base URL. getCourseList takes a boxed age: Retrofit leaves out a null query value, so
 * passing null sends only course_type. follow, clickRedPoint and the delete calls return a raw
 * BaseResponse, so they carry no typed data.
 */
public interface ChildApi {

    /**
     * 待唱歌曲
     */
    @GET("/v1/song/waiting_to_sing")
    Call<BaseResponse<WaitToSingList>> getWaitingToSing();

    /**
     * 任务列表
     */
    @GET("/v1/course/task_list")
    Call<BaseResponse<ChildCourseTaskList>> getCourseTaskList(@Query("course_id") int courseId);

    /**
     * 我收到的赞
     */
    @GET("/v1/user_interaction/get_praise_list")
    Call<BaseResponse<MyLikeList>> getPraiseList(@Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 排行榜首页
     */
    @GET("/v1/user_sing_ranking/ranking_all")
    Call<BaseResponse<TotalRankList>> getRankingAll(@Query("song_id") int songId, @Query("page") int page, @Query("pagesize") int pagesize);
    /**
     * 获取单条作品点赞列表
     */
    @GET("/v1/sing_song/get_praise_list")
    Call<BaseResponse<SongOpusLikeList>> getSongOpusPraiseList(@Query("id") int id, @Query("song_id") int songId, @Query("author_id") long authorId, @Query("page") int page, @Query("pagesize") int pagesize);
    /**
     * 获取单条作品详情
     */
    @GET("/v1/sing_song/detail")
    Call<BaseResponse<ChildKtvOpus>> getSingSongDetail(@Query("id") int id, @Query("song_id") long songId, @Query("author_id") long authorId);

    /**
     * 获取用户信息
     */
    @GET("/v1/user/profile")
    Call<BaseResponse<KGChildUserInfo>> getUserProfile(@Query("kugou_id") long kugouId);
    /**
     * 关注、取消关注
     */
    @GET("/v1/user_relation/follow")
    Call<BaseResponse> follow(@Query("follow_id") long id, @Query("is_follow") int isFollow);
    /**
     * 用户关注列表
     */
    @GET("/v1/user_relation/follow_list")
    Call<BaseResponse<MyFollowList>> getFollowList(@Query("kugou_id") long kugouId, @Query("page") int page, @Query("pagesize") int pageSize);
    /**
     * 课程列表
     * @param age 用户年龄
     * @param type 课程类型
     */
    @GET("/v1/course/course_list")
    Call<BaseResponse<ChildCourseList>> getCourseList(@Query("age") Integer age, @Query("course_type") int type);
    /**
     * 发红点埋点接口
     */
    @POST("/v1/user/click_red_point")
    Call<BaseResponse> clickRedPoint(@Body Map<String, Object> params);
    /**
     * 热门
     */
    @GET("/v1/kid_sing/hot")
    @Headers("base_url_name:kg_yueku_base_domain")
    Call<BaseResponse<SingBean>> getHotSing();
    /**
     * 获取儿童朗读精品资源列表
     */
    @GET("/v1/kid_resource/collection")
    @Headers("base_url_name:kg_yueku_base_domain")
    Call<BaseResponse<RecitePlaylistResponse.DataBean>> getResourceCollection(@Query("resource_type") int resource_type);
    /**
     * 获取评论列表
     */
    @GET("/v1/user_interaction/get_comment_list")
    Call<BaseResponse<MyLikeList>> getCommentList(@Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 获取朗读练习列表
     */
    @GET("/v1/read/get_read_list")
    Call<BaseResponse<SongOpusList>> getReadList(@Query("song_id") int songId, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 获取单朗读作品点赞列表
     */
    @GET("/v1/read/get_praise_list")
    Call<BaseResponse<SongOpusLikeList>> getReadPraiseList(@Query("id") int id, @Query("song_id") int songId, @Query("author_id") long authorId, @Query("page") int page, @Query("pagesize") int pagesize);
    /**
     * 获取单条朗读作品详情
     */
    @GET("/v1/read/detail")
    Call<BaseResponse<ChildKtvOpus>> getReadDetail(@Query("id") int id, @Query("song_id") long songId, @Query("author_id") long authorId);
    /**
     * 用户粉丝列表
     */
    @GET("/v1/user_relation/fans_list")
    Call<BaseResponse<MyFollowList>> getFansList(@Query("kugou_id") long kugouId, @Query("page") int page, @Query("pagesize") int pagesize);
    /**
     * 同城歌曲
     */
    /** A short video work's detail, by its id. */
    @GET("/v1/video/opus_detail")
    Call<BaseResponse<com.zaltatro.fanxing.entity.OpusInfo>> getOpusDetail(@Query("id") String id);

    /** The Kan tab's short videos, a page at a time (page, pagesize, age). */
    @GET("/v1/video/index_love")
    Call<BaseResponse<com.zaltatro.android.app.video.entity.VideoListDataBean>> getIndexLoveVideo(@QueryMap Map<String, Object> params);

    /** The works of the users the user follows, a page at a time. */
    @POST("/v1/song/follow_opus_list")
    Call<BaseResponse<SingContentBean>> getFollowOpusList(@Body Map<String, Object> params);

    /**
     * The params map is serialized by Gson into the JSON body; that body text is part of the
     * string RetrofitClient signs, so the signature covers the map's contents as sent.
     */
    @POST("/v1/song/same_city")
    Call<BaseResponse<SingContentBean>> getSameCity(@Body Map<String, Object> params);
    /**
     * 检查是否有关注的人发新作品
     */
    @GET("/v1/user/new_msg")
    Call<BaseResponse<NewFollowOpusNum>> getNewMsgCount();
    /**
     * 获取小红点状态
     */
    @GET("/v1/user/get_red_point_status")
    Call<BaseResponse<WeeklyReportStatus>> getRedPointStatus(@Query("point_type") int pointType);
    /**
     * 儿童专区接口
     * @param zoneCode 专区标识
     * @param apiVer 接口版本号
     */
    @Headers("base_url_name:kg_yueku_base_domain")
    @GET("/v1/kid_zone/home")
    Call<BaseResponse<BannerList>> getZoneHome(@Query("zone") int zoneCode, @Query("apiver") int apiVer);
    /**
     * 我的排名
     */
    @GET("/v1/user_sing_ranking/my_ranking")
    Call<BaseResponse<MyRankingInfo>> getMyRanking(@Query("id") int id, @Query("song_id") long songId, @Query("ranking_type") long rankingType);

    /**
     * 关注（取消）资源
     */
    @POST("/v1/song/follow")
    Call<BaseResponse<SingContentBean>> followSong(@Body Map<String, Object> params);

    /**
     * 获取blh AccessToken
     */
    @GET("/v1/third/blh_access_token")
    Call<BaseResponse<BlhAK>> getBlhAccessToken();

    /**
     * 删除演唱作品
     */
    @GET("/v1/sing_song/del")
    Call<BaseResponse> deleteSingSong(@Query("id") int id, @Query("song_id") int songId);

    /**
     * 删除朗读
     */
    @GET("/v1/read/del")
    Call<BaseResponse> deleteRead(@Query("id") int id, @Query("song_id") int songId);
}
