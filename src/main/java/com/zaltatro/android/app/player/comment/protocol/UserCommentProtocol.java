/*
 * Sends one blocking GET for a page of a user's comments, with the user id, page and page size as
 * query parameters. It builds the CommentListResult by hand from the JSON answer. Each item of the
 * answer's list is read by Gson as a PostedCommentEntity and stored in the result's CommentEntity
 * list. An unparsable address, an empty body or any failure while reading gives null.
 */
package com.zaltatro.android.app.player.comment.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads one page of the comments a user has written, each with what it comments on. Runs on the
 * calling thread; gives the service's answer, or null when it couldn't be reached or read.
 */
public class UserCommentProtocol {

    static final String URL = "https://comment.service.example/v1/user/comments";

    /** page counts from 1. */
    public CommentListResult request(long userId, int page, int pageSize) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder()
                .addQueryParameter("userid", String.valueOf(userId))
                .addQueryParameter("p", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            CommentListResult result = new CommentListResult();
            // The opt getters let missing fields pass: status becomes 0, message an empty string,
            // and total "0".
            result.status = json.optInt("status");
            result.message = json.optString("message");
            result.total = json.optString("total", "0");
            // The list is always set, so an answer with no list or an empty one gives an empty
            // page rather than a null list.
            result.list = new ArrayList<CommentEntity>();
            JSONArray list = json.optJSONArray("list");
            Gson gson = new Gson();
            // Each item is turned back into text for Gson, so its field names must match
            // PostedCommentEntity's; one item that is not an object fails the whole page with
            // null.
            for (int i = 0; list != null && i < list.length(); i++) {
                result.list.add(gson.fromJson(list.getJSONObject(i).toString(), PostedCommentEntity.class));
            }
            return result;
        } catch (Exception e) {
            KGLog.d("UserCommentProtocol", "request failed: " + e);
            return null;
        }
    }
}
