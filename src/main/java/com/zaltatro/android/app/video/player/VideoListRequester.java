/*
 * Issues paged video-list requests for the player screen and hands each result list to a
 * VideoPlayerActivity.VideoListCallback. Most methods start from a shared parameter map holding
 * the page, a fixed page size of 30 and an optional age bucket, add their own filter keys, and
 * enqueue a call on a service from ServiceProvider. On success the list is taken out of the
 * BaseResponse wrapper and passed to onLoaded. On error the base ResponseCallback handling runs
 * first, then onError receives the code and message. The methods are static and keep no state, so
 * each call is independent and its result arrives asynchronously through the callback.
 */
package com.zaltatro.android.app.video.player;

import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.entity.SVMineLikeListEntity;
import com.zaltatro.android.app.video.entity.SearchResult;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.ServiceProvider;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放页各列表类型的数据请求，结果通过 {@link VideoPlayerActivity.VideoListCallback} 回调。
 */
public class VideoListRequester {

    /** 构建通用 Map 参数，age 按当前儿童模式年龄自动填充 */
    private static Map<String, Object> buildRequestParams(int page) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        // Page size is fixed at 30, and loadClassVideos passes the same 30 directly, so every list
        // type pages in steps of 30.
        map.put("size", 30);
        int age = ChildManager.getInstance().getBabyAge();
        // Age is bucketed: a baby age of 1 or 2 sends age 1, and 3 or more sends age 2 (for
        // example, 5 gives 2); 0 or a negative age leaves the age key out entirely.
        if (age > 0) {
            if (age <= 2) {
                map.put("age", 1);
            } else {
                map.put("age", 2);
            }
        }
        return map;
    }

    /** 拉取搜索结果列表 */
    public static void searchVideos(String keyword, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        Map<String, Object> param = buildRequestParams(page);
        // The keyword is added on top of the common page, size and optional age keys.
        param.put("keyword", keyword);
        ServiceProvider.getCommonService().searchVideo(param)
                .enqueue(new ResponseCallback<BaseResponse<SearchResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchResult> response) {
                        // Search results sit one level deeper than the other lists, under
                        // video_data.
                        callback.onLoaded(response.data.video_data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        // super.showError runs before the callback, so the base error handling
                        // happens first; every request in this class follows the same order.
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 拉取视频列表 */
    public static void loadVideoList(int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        // The recommend list sends only the common page, size and optional age keys.
        Map<String, Object> param = buildRequestParams(page);
        ServiceProvider.getMainService().getRecommendList(param)
                .enqueue(new ResponseCallback<BaseResponse<VideoListDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoListDataBean> response) {
                        callback.onLoaded(response.data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 按 cid / sid 拉取视频列表 */
    public static void loadVideoListByCategory(int cid, int sid, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        Map<String, Object> param = buildRequestParams(page);
        // cid and sid are both always added, whatever their values.
        param.put("cid", cid);
        param.put("sid", sid);
        ServiceProvider.getMainService().getCategoryList(param)
                .enqueue(new ResponseCallback<BaseResponse<VideoListDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoListDataBean> response) {
                        callback.onLoaded(response.data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 拉取用户视频列表 */
    public static void loadUserVideos(long userId, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        Map<String, Object> param = buildRequestParams(page);
        param.put("userid", userId);
        ServiceProvider.getMainService().getUserVideos(param)
                .enqueue(new ResponseCallback<BaseResponse<VideoListDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoListDataBean> response) {
                        callback.onLoaded(response.data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 拉取 ClassVideoListBean 形式的分类视频列表 */
    public static void loadClassVideos(int cid, int sid, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        // Unlike the other requests, this one skips buildRequestParams and passes cid, page, size
        // 30 and sid as separate arguments, so no age key is sent.
        ServiceProvider.getAnalyticsService().getSubjectSecondInfo(
                cid, page, 30, sid)
                .enqueue(new ResponseCallback<BaseResponse<ClassVideoListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ClassVideoListBean> response) {
                        callback.onLoaded(response.data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 拉取喜欢的视频列表 */
    public static void loadUserLikes(long userId, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        Map<String, Object> param = buildRequestParams(page);
        param.put("userid", userId);
        // Likes are requested with the same userid key that the user-video requests use.
        ServiceProvider.getMainService().getMyLikes(param)
                .enqueue(new ResponseCallback<BaseResponse<SVMineLikeListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SVMineLikeListEntity> response) {
                        // 从 SVMineLikeEntity.video 提取 OpusInfo 列表
                        int N = response.data.list.size();
                        // The result keeps the server's order and count: each like entry
                        // contributes its video field, so 30 entries give 30 OpusInfo items.
                        ArrayList<OpusInfo> videos = new ArrayList<OpusInfo>(N);
                        for (SVMineLikeListEntity.SVMineLikeEntity entity : response.data.list) {
                            videos.add(entity.video);
                        }
                        callback.onLoaded(videos);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }

    /** 拉取用户投稿视频列表 */
    public static void loadUserPosts(long userId, int page,
            final VideoPlayerActivity.VideoListCallback callback) {
        Map<String, Object> param = buildRequestParams(page);
        param.put("userid", userId);
        // This sends the same getUserVideos request, with the same keys, as loadUserVideos.
        ServiceProvider.getMainService().getUserVideos(param)
                .enqueue(new ResponseCallback<BaseResponse<VideoListDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoListDataBean> response) {
                        callback.onLoaded(response.data.list);
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        super.showError(errorCode, msg);
                        callback.onError(errorCode, msg);
                    }
                });
    }
}
