package com.zaltatro.android.userCenter.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the user centre how many users hold an item (type 2: an album) of an author:
 * {"status":1,"data":{"count":N,"locked":false}}. Blocks; call it off the main thread.
 */
public class UserCenterApi {
    static final String URL = "https://usercenter.example/v1/collect/count";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public int status;
        public long count;
        /** The owner hides the count. */
        public boolean locked;
    }

    /** The count; null when the server can't be reached. */
    public Result query(int authorId, int id, int type) {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("author_id", String.valueOf(authorId))
                .addQueryParameter("id", String.valueOf(id))
                .addQueryParameter("type", String.valueOf(type)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            Result result = new Result();
            result.status = root.optInt("status");
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                result.count = data.optLong("count");
                result.locked = data.optBoolean("locked");
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
