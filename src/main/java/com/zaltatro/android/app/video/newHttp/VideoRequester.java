package com.zaltatro.android.app.video.newHttp;

import android.content.Context;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a video's like or unlike (/v1/video/like) with a loading dialog on the given context.
 */
public class VideoRequester {

    public static void request(Context context, String videoId, long kugouId, boolean like,
                               ResponseCallback<BaseResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("kugou_id", kugouId);
        params.put("type", like ? 1 : 0);
        callback.showLoading(context);
        VideoApi.getOpusService().likeVideo(params).enqueue(callback);
    }
}
