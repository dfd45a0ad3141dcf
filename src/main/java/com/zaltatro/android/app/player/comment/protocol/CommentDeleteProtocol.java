/*
 * Sends one blocking POST that deletes a comment and reads the answer as a CommentResult. The
 * module code, the item key and the signed-in user's id and token go in the query string. The
 * comment id, the thread id and an optional resource id go in the form body. An address that won't
 * parse, an empty body or any exception gives null. setResourceId must run before delete for its
 * value to be sent, and the value stays for every later call on the instance.
 */
package com.zaltatro.android.app.player.comment.protocol;

import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.KGLog;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Deletes one of the user's comments in a comment module. Runs on the calling thread; gives the
 * service's answer, or null when it couldn't be reached.
 */
public class CommentDeleteProtocol {

    static final String URL = "https://comment.service.example/index.php";

    private final String code;
    private String resourceId;

    public CommentDeleteProtocol(String code) {
        this.code = code;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /** hash: the commented item's key; commentId: the comment; tid: the thread it stands in. */
    public CommentResult delete(String hash, String commentId, String tid) {
        // Each entry of this map is copied into the URL below, so a key added here reaches the
        // server as a query parameter.
        Map<String, String> query = JsonParamBuilder.create()
                .put("r", "commentsv5/delete")
                .put("code", code)
                .put("childrenid", hash)
                .put("kugouid", UserEnvironment.getUserId())
                .put("clienttoken", String.valueOf(UserEnvironment.getToken()))
                .build();
        // HttpUrl.parse gives null for an address it cannot read, and delete then returns null
        // without sending anything.
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null) {
            return null;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // Null ids go out as empty strings, so the form always carries both cmtid and tid.
        FormBody.Builder body = new FormBody.Builder().add("cmtid", commentId == null ? "" : commentId)
                .add("tid", tid == null ? "" : tid);
        if (resourceId != null) {
            body.add("resourceid", resourceId);
        }
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).post(body.build()).build()).execute();
            try {
                // The finally closes the response even when reading or parsing the body throws;
                // that exception then reaches the catch below and becomes null.
                return response.body() == null ? null : CommentResult.fromJson(response.body().string());
            } finally {
                response.close();
            }
        } catch (Exception e) {
            KGLog.d("CommentDeleteProtocol", "delete failed: " + e);
            return null;
        }
    }
}
