package com.zaltatro.android.app.player.comment.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads one page of the comments of a dynamic (or of what it shows) in a comment module. Runs on
 * the calling thread; gives the service's answer, or null when it couldn't be reached or read.
 */
public class DynamicCommentProtocol {

    static final String URL = "https://comment.service.example/v1/dynamic/comments";

    private final String code;
    private String sourceTag;

    public DynamicCommentProtocol(String code) {
        this.code = code;
    }

    /** Where the request comes from, as the service counts it (such as "mh"). */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /** key and childKey: the commented item's keys; page counts from 1. */
    public CommentListResult request(String key, String childKey, int page, int pageSize) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder()
                .addQueryParameter("code", code == null ? "" : code)
                .addQueryParameter("childrenid", key == null ? "" : key)
                .addQueryParameter("childkey", childKey == null ? "" : childKey)
                .addQueryParameter("p", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .addQueryParameter("tag", sourceTag == null ? "" : sourceTag)
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), CommentListResult.class);
        } catch (Exception e) {
            KGLog.d("DynamicCommentProtocol", "request failed: " + e);
            return null;
        }
    }
}
