/*
 * Fetches how often a resource was listened to and returns only the count. This differs from the
 * status check in the collect-status request: here any status other than 1 also gives null, so a
 * non-null result always comes from a successful answer. The request blocks the calling thread.
 */
package com.zaltatro.android.userCenter.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks how often a playlist was listened to: {status, data: {count}}. */
public class ListenCountProtocol {
    static final String URL = "https://usercenter.example/v1/special/listen_count";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public long count;
    }

    /** Null when the server can't be reached or answers with a failure. */
    public Result request(long ownerUserId, String resourceId) {
        // A null resourceId is sent as an empty res_id.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(ownerUserId))
                .addQueryParameter("res_id", resourceId == null ? "" : resourceId)
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            // A missing status reads as 0 and is treated like a failure.
            if (root.optInt("status") != 1) {
                return null;
            }
            Result result = new Result();
            JSONObject data = root.optJSONObject("data");
            // A successful reply without data gives a count of 0. For example,
            // {"status":1,"data":{"count":350}} gives 350.
            result.count = data == null ? 0 : data.optLong("count");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
