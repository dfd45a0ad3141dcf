/*
 * Asks for a playlist's collect count and whether the signed-in user has collected it. The query
 * includes the owner's id and the signed-in user's id as separate parameters. The request blocks
 * the calling thread. Null is returned only when there is no readable 2xx reply. Otherwise the
 * status is copied as given, so callers must check it themselves.
 */
package com.zaltatro.android.userCenter.protocol;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the user centre how many users collected a playlist and whether the signed-in user is one
 * of them: {status, data: {count, collected}}.
 */
public class FavStatusProtocol {
    static final String URL = "https://usercenter.example/v1/special/fav_status";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public int status;
        public long collectCount;
        public boolean collected;
    }

    /** Null when the server can't be reached. */
    public Result request(long ownerUserId, int listId, int sourceType, String globalCollectionId) {
        // userid is the list's owner, while my_userid is read from the signed-in user at call
        // time.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(ownerUserId))
                .addQueryParameter("listid", String.valueOf(listId))
                .addQueryParameter("type", String.valueOf(sourceType))
                .addQueryParameter("global_collection_id", globalCollectionId == null ? "" : globalCollectionId)
                .addQueryParameter("my_userid", String.valueOf(EnvironmentHelper.getUserId()))
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            Result result = new Result();
            result.status = root.optInt("status");
            JSONObject data = root.optJSONObject("data");
            // Without data, collectCount stays 0 and collected stays false. A status is still
            // returned.
            if (data != null) {
                result.collectCount = data.optLong("count");
                // Only the value 1 counts as collected. For example,
                // {"status":1,"data":{"count":12,"collected":1}} gives status 1, a count of 12 and
                // true.
                result.collected = data.optInt("collected") == 1;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
