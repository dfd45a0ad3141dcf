/*
 * Builds a GET with the playlist ids and paging as query parameters, runs it synchronously on the
 * shared OkHttp client, and parses the JSON reply into a Result. request blocks, so callers run it
 * off the main thread. Subclasses choose the Result type through newResult.
 */
package com.zaltatro.android.netmusic.bills.special.collect.protocol;

import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue's server, page by page, for the users who collected a playlist:
 * {status, data: {total, list: [{userid, nickname, pic}]}}.
 */
public class CollectUserProtocol {
    static final String URL = "https://pubsongs.example/v1/special/collect_users";
    /**
     * One client is shared by all instances, so they reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public ArrayList<SpecialCollectUserModel> users = new ArrayList<>();
        public long total;
        public int page;
        public int pageSize;

        /** The last page: it holds all that remain. */
        public boolean isEnd() {
            // The long cast keeps page times pageSize from overflowing int. Example: page 3,
            // pageSize 20 and total 55 give 60 >= 55, the end; page 2 gives 40, not the end.
            return (long) page * pageSize >= total;
        }
    }

    /** Null when the server can't be reached or answers with a failure. */
    public Result request(String globalCollectionId, int listId, int page, int pageSize) {
        // A null global id is sent as an empty parameter rather than the text "null".
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("global_collection_id", globalCollectionId == null ? "" : globalCollectionId)
                .addQueryParameter("listid", String.valueOf(listId))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .build();
        // try-with-resources closes the response and its body on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return parse(response.body().string(), newResult(), page, pageSize);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Hook that lets a subclass hand parse its own Result subclass to fill.
     */
    protected Result newResult() {
        return new Result();
    }

    static Result parse(String json, Result result, int page, int pageSize) {
        try {
            JSONObject root = new JSONObject(json);
            // Any status other than 1 means failure, including a missing status, which reads as 0.
            if (root.optInt("status") != 1) {
                return null;
            }
            JSONObject data = root.optJSONObject("data");
            result.page = page;
            result.pageSize = pageSize;
            // A success without data still yields a Result with no users and total 0, carrying the
            // requested page and page size.
            if (data == null) {
                return result;
            }
            result.total = data.optLong("total");
            JSONArray list = data.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                // A list entry that is not an object throws and fails the whole page; missing
                // fields become 0 or an empty string.
                JSONObject user = list.getJSONObject(i);
                result.users.add(new SpecialCollectUserModel(user.optLong("userid"), user.optString("nickname"), user.optString("pic")));
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
