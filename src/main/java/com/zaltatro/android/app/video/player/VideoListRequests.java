/*
 * Builds paged query maps and sends asynchronous short-video list requests through VideoApi,
 * passing each result list or error to a VideoPlayerActivity.LoadCallback. Every map-based request
 * starts from buildParams, which fixes the page size at 30 and adds an age bucket taken from the
 * child profile level. The class-video request instead passes page, size and scene as separate
 * arguments. On success the callback receives the list inside response.data, and the liked-videos
 * request first unwraps each entry's video. On error the inherited handler runs first, then
 * onLoadFailed gets the code and message.
 */
package com.zaltatro.android.app.video.player;

import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.entity.SVMineLikeListEntity;
import com.zaltatro.android.app.video.entity.SearchResult;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 短视频列表数据请求的工具类
 */
public class VideoListRequests {

    /**
     * Returns a new mutable map on each call, so callers can add their own keys without affecting
     * other requests. A level of 0 or below adds no age key, 1 or 2 maps to age 1, and 3 or more
     * maps to age 2; for example, level 3 sends age 2.
     */
    private static Map<String, Object> buildParams(int page) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("page", page);
        ret.put("size", 30);


        int level = ChildManager.getInstance().getBabyLevel();
        if (level > 0) {
            if (level <= 2) {
                ret.put("age", 1);
            } else {
                ret.put("age", 2);
            }
        }
        return ret;
    }

    /**
     * 视频搜索
     */
    public static void searchVideos(String keyword, int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        // The keyword is added after the shared page, size and age keys.
        params.put("keyword", keyword);
        VideoApi.getSearchApi().searchVideo(params).enqueue(new BaseCallback<BaseResponse<SearchResult>>() {
            @Override
            public void onSuccess(BaseResponse<SearchResult> response) {
                // The search response nests its list under video_data, unlike the other responses,
                // which expose data.list directly.
                callback.onLoadSuccess(response.data.video_data.list);
            }

            @Override
            public void handleError(int code, String message) {
                // The base error handling runs before the caller is told, and the same order is
                // kept in every request here.
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }

    public static void fetchVideoList(int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        VideoApi.getOpusService().getRecommendList(params).enqueue(new BaseCallback<BaseResponse<VideoListDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<VideoListDataBean> response) {
                callback.onLoadSuccess(response.data.list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }

    public static void fetchChannelVideos(int channelId, int sceneId, int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        // The channel and scene ids are sent under the keys cid and sid, next to the shared paging
        // keys.
        params.put("cid", channelId);
        params.put("sid", sceneId);
        VideoApi.getOpusService().getCategoryList(params).enqueue(new BaseCallback<BaseResponse<VideoListDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<VideoListDataBean> response) {
                callback.onLoadSuccess(response.data.list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });

    }

    public static void fetchUserVideos(long userId, int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        // The user id is sent under the key userid; fetchLikedVideos and fetchUploadedVideos use
        // the same key.
        params.put("userid", userId);
        VideoApi.getOpusService().getUserVideos(params).enqueue(new BaseCallback<BaseResponse<VideoListDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<VideoListDataBean> response) {
                callback.onLoadSuccess(response.data.list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }

    public static void fetchClassVideos(int classId, int sceneId, int page, final VideoPlayerActivity.LoadCallback callback) {
        // This endpoint takes positional arguments rather than buildParams, so no age key is sent;
        // the literal 30 matches the page size used in buildParams.
        VideoApi.getClassApi().getSubjectSecondInfo(classId, page, 30, sceneId).enqueue(new BaseCallback<BaseResponse<ClassVideoListBean>>() {
            @Override
            public void onSuccess(BaseResponse<ClassVideoListBean> response) {
                callback.onLoadSuccess(response.data.list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }

    /**
     * 我的->我的喜欢
     */
    public static void fetchLikedVideos(long userId, int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        params.put("userid", userId);
        VideoApi.getOpusService().getMyLikes(params).enqueue(new BaseCallback<BaseResponse<SVMineLikeListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<SVMineLikeListEntity> response) {
                // The list is presized to the number of liked entries, and each entry is unwrapped
                // to its video in response order, so the callback gets the same element type as
                // the other requests.
                final ArrayList<OpusInfo> list = new ArrayList<>(response.data.list.size());
                for (SVMineLikeListEntity.SVMineLikeEntity entity : response.data.list) {
                    list.add(entity.video);
                }
                callback.onLoadSuccess(list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }

    public static void fetchUploadedVideos(long userId, int page, final VideoPlayerActivity.LoadCallback callback) {
        Map<String, Object> params = buildParams(page);
        params.put("userid", userId);
        // Calls the same endpoint with the same parameters as fetchUserVideos.
        VideoApi.getOpusService().getUserVideos(params).enqueue(new BaseCallback<BaseResponse<VideoListDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<VideoListDataBean> response) {
                callback.onLoadSuccess(response.data.list);
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                callback.onLoadFailed(code, message);
            }
        });
    }
}
