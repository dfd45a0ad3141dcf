package com.zaltatro.android.mv.comment.protocol;

import com.zaltatro.android.mv.comment.entity.MvCommentResponse;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports a comment of an MV, with the user's reason, on the calling thread. The server answers
 * {"status":1} or {"status":0,"error":"..."}; no answer is a failure with a network message.
 */
public class MvCommentRequest {

    private static final String URL = "https://comment.service.example/v1/mv/comment/report";

    private final String mvId;
    private final String userId;
    private final String commentId;
    private final String content;

    public MvCommentRequest(String mvId, String userId, String commentId, String content) {
        this.mvId = mvId;
        this.userId = userId;
        this.commentId = commentId;
        this.content = content;
    }

    /** Fills the given response with the server's answer and returns it. */
    public MvCommentResponse fetch(MvCommentResponse response) {
        FormBody body = new FormBody.Builder()
                .add("mvid", String.valueOf(mvId))
                .add("userid", String.valueOf(userId))
                .add("commentid", String.valueOf(commentId))
                .add("content", String.valueOf(content))
                .build();
        Request request = new Request.Builder().url(ApiUrls.toServer(URL)).post(body).build();
        try (Response reply = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(reply.body() == null ? "{}" : reply.body().string());
            response.status = json.optInt("status");
            response.errorMessage = json.optString("error");
        } catch (Exception e) {
            response.status = 0;
            response.errorMessage = "网络不给力，请稍后重试";
        }
        return response;
    }
}
