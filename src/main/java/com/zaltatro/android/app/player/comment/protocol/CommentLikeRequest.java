package com.zaltatro.android.app.player.comment.protocol;

import com.zaltatro.android.app.common.comment.entity.CmmExtData;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.KGLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Likes a comment at the comment service, for the signed-in user. It blocks: callers run it off
 * the main thread.
 */
public class CommentLikeRequest {
    static final String URL = "https://comment.service.example/v1/comment/like";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String code;
    private CmmExtData extData;
    private String sourceName;

    /** code: the comment service's module code of the commented object. */
    public CommentLikeRequest(String code) {
        this.code = code;
    }

    public void setExtData(CmmExtData extData) {
        this.extData = extData;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /** Whether the service took the like of the comment (commentId) on the object (childrenId). */
    public boolean sendLike(String commentId, String hash, String childrenId) {
        FormBody.Builder form = new FormBody.Builder().add("cid", commentId == null ? "" : commentId)
                .add("action", "like").add("userid", String.valueOf(UserEnvironment.getUserId()))
                .add("code", code == null ? "" : code).add("childrenid", childrenId == null ? "" : childrenId);
        Request request = new Request.Builder().url(ApiUrls.toServer(URL)).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }
}
