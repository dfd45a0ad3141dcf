package com.zaltatro.android.app.video.newHttp.api;

import c.c.f_2;
import c.c.k;
import c.c.o;
import c.c.t;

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
 * Every call here is signed by the interceptor in RetrofitClient, which appends appid, clientver,
 * mid, channel, login fields, clienttime and uuid before hashing. Methods carrying the
 * base_url_name:kg_yueku_base_domain header are sent to the host DomainManager returns for that
 * name. All others use the domain1 base URL. For the POST methods, the params map becomes the
 * request body, and that body text is part of the signed string. Changing how it is serialized
 * therefore changes the signature. Paging parameters are page and pagesize. Several state-changing
 * calls, such as follow, deleteSingSong and deleteRead, are declared as GET, so their arguments
 * travel as query parameters and are signed as sorted pairs. Methods declared with a raw
 * BaseResponse carry no typed data. Callers can only read status, errcode and error from them.
 * When handled by BaseCallback, only status 1 counts as success, and errcodes 3 and 20018 also
 * raise the login-expired toast.
 */
public interface ChildApi {

    /**
     * 待唱歌曲
     */
    @f_2(a = "/v1/song/waiting_to_sing")
    c.b_2<BaseResponse<WaitToSingList>> getWaitingToSing();

    /**
     * 任务列表
     */
    @f_2(a = "/v1/course/task_list")
    c.b_2<BaseResponse<ChildCourseTaskList>> getCourseTaskList(@t(a = "course_id") int courseId);

    /**
     * 我收到的赞
     */
    @f_2(a = "/v1/user_interaction/get_praise_list")
    c.b_2<BaseResponse<MyLikeList>> getPraiseList(@t(a = "page") int page, @t(a = "pagesize") int pagesize);

    /**
     * 排行榜首页
     */
    @f_2(a = "/v1/user_sing_ranking/ranking_all")
    c.b_2<BaseResponse<TotalRankList>> getRankingAll(@t(a = "song_id") int songId, @t(a = "page") int page, @t(a = "pagesize") int pagesize);
    /**
     * 获取单条作品点赞列表
     */
    @f_2(a = "/v1/sing_song/get_praise_list")
    c.b_2<BaseResponse<SongOpusLikeList>> getSongOpusPraiseList(@t(a = "id") int id, @t(a = "song_id") int songId, @t(a = "author_id") long authorId, @t(a = "page") int page, @t(a = "pagesize") int pagesize);
    /**
     * 获取单条作品详情
     */
    @f_2(a = "/v1/sing_song/detail")
    c.b_2<BaseResponse<ChildKtvOpus>> getSingSongDetail(@t(a = "id") int id, @t(a = "song_id") long songId, @t(a = "author_id") long authorId);

    /**
     * 获取用户信息
     */
    @f_2(a = "/v1/user/profile")
    c.b_2<BaseResponse<KGChildUserInfo>> getUserProfile(@t(a = "kugou_id") long kugouId);
    /**
     * 关注、取消关注
     */
    @f_2(a = "/v1/user_relation/follow")
    c.b_2<BaseResponse> follow(@t(a = "follow_id") long id, @t(a = "is_follow") int isFollow);
    /**
     * 用户关注列表
     */
    @f_2(a = "/v1/user_relation/follow_list")
    c.b_2<BaseResponse<MyFollowList>> getFollowList(@t(a = "kugou_id") long kugouId, @t(a = "page") int page, @t(a = "pagesize") int pageSize);
    /**
     * 课程列表
     * @param age 用户年龄
     * @param type 课程类型
     */
    @f_2(a = "/v1/course/course_list")
    c.b_2<BaseResponse<ChildCourseList>> getCourseList(@t(a = "age") Integer age, @t(a = "course_type") int type);
    /**
     * 发红点埋点接口
     */
    @o(a = "/v1/user/click_red_point")
    c.b_2<BaseResponse> clickRedPoint(@c.c.a_2 Map<String, Object> params);
    /**
     * 热门
     */
    @f_2(a = "/v1/kid_sing/hot")
    @k(a = "base_url_name:kg_yueku_base_domain")
    c.b_2<BaseResponse<SingBean>> getHotSing();
    /**
     * 获取儿童朗读精品资源列表
     */
    @f_2(a = "/v1/kid_resource/collection")
    @k(a = "base_url_name:kg_yueku_base_domain")
    c.b_2<BaseResponse<RecitePlaylistResponse.DataBean>> getResourceCollection(@t(a = "resource_type") int resource_type);
    /**
     * 获取评论列表
     */
    @f_2(a = "/v1/user_interaction/get_comment_list")
    c.b_2<BaseResponse<MyLikeList>> getCommentList(@t(a = "page") int page, @t(a = "pagesize") int pagesize);

    /**
     * 获取朗读练习列表
     */
    @f_2(a = "/v1/read/get_read_list")
    c.b_2<BaseResponse<SongOpusList>> getReadList(@t(a = "song_id") int songId, @t(a = "page") int page, @t(a = "pagesize") int pagesize);

    /**
     * 获取单朗读作品点赞列表
     */
    @f_2(a = "/v1/read/get_praise_list")
    c.b_2<BaseResponse<SongOpusLikeList>> getReadPraiseList(@t(a = "id") int id, @t(a = "song_id") int songId, @t(a = "author_id") long authorId, @t(a = "page") int page, @t(a = "pagesize") int pagesize);
    /**
     * 获取单条朗读作品详情
     */
    @f_2(a = "/v1/read/detail")
    c.b_2<BaseResponse<ChildKtvOpus>> getReadDetail(@t(a = "id") int id, @t(a = "song_id") long songId, @t(a = "author_id") long authorId);
    /**
     * 用户粉丝列表
     */
    @f_2(a = "/v1/user_relation/fans_list")
    c.b_2<BaseResponse<MyFollowList>> getFansList(@t(a = "kugou_id") long kugouId, @t(a = "page") int page, @t(a = "pagesize") int pagesize);
    /**
     * 同城歌曲
     */
    @o(a = "/v1/song/same_city")
    c.b_2<BaseResponse<SingContentBean>> getSameCity(@c.c.a_2 Map<String, Object> params);
    /**
     * 检查是否有关注的人发新作品
     */
    @f_2(a = "/v1/user/new_msg")
    c.b_2<BaseResponse<NewFollowOpusNum>> getNewMsgCount();
    /**
     * 获取小红点状态
     */
    @f_2(a = "/v1/user/get_red_point_status")
    c.b_2<BaseResponse<WeeklyReportStatus>> getRedPointStatus(@t(a = "point_type") int pointType);
    /**
     * 儿童专区接口
     * @param zoneCode 专区标识
     * @param apiVer 接口版本号
     */
    @k(a = "base_url_name:kg_yueku_base_domain")
    @f_2(a = "/v1/kid_zone/home")
    c.b_2<BaseResponse<BannerList>> getZoneHome(@t(a = "zone") int zoneCode, @t(a = "apiver") int apiVer);
    /**
     * 我的排名
     */
    @f_2(a = "/v1/user_sing_ranking/my_ranking")
    c.b_2<BaseResponse<MyRankingInfo>> getMyRanking(@t(a = "id") int id, @t(a = "song_id") long songId, @t(a = "ranking_type") long rankingType);

    /**
     * 关注（取消）资源
     */
    @o(a = "/v1/song/follow")
    c.b_2<BaseResponse<SingContentBean>> followSong(@c.c.a_2 Map<String, Object> params);

    /**
     * 获取blh AccessToken
     */
    @f_2(a = "/v1/third/blh_access_token")
    c.b_2<BaseResponse<BlhAK>> getBlhAccessToken();

    /**
     * 删除演唱作品
     */
    @f_2(a = "/v1/sing_song/del")
    c.b_2<BaseResponse> deleteSingSong(@t(a = "id") int id, @t(a = "song_id") int songId);

    /**
     * 删除朗读
     */
    @f_2(a = "/v1/read/del")
    c.b_2<BaseResponse> deleteRead(@t(a = "id") int id, @t(a = "song_id") int songId);
}
