/*
 * Fetches users' ids and nicknames from the user server in one blocking HTTP GET, parses the JSON
 * reply into a Result, and stores each user found in FriendCache under the requested type.
 * OkHttp's execute() blocks until the reply arrives, so request has to run off Android's main
 * thread.
 */
package com.zaltatro.common.userinfo.protocol;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.userinfo.entity.FriendEntity;
import com.zaltatro.common.userinfo.friend.FriendCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the user server for users' names: {"status":1,"data":{"list":[{"userid":..,"nickname":..}]}}. The
 * users found go into the {@link FriendCache}.
 */
public class UserInfoProtocol {

    static final String URL = "https://userinfo.musicapp.example/v1/user/info";

    /**
     * status is 0 when the HTTP call failed, the reply had no status, or parsing threw; data stays
     * null when the HTTP call failed.
     */
    public static class Result {
        public int status;
        public Data data;
    }

    public static class Data {
        private final List<FriendEntity> list = new ArrayList<>();

        public List<FriendEntity> getList() {
            return list;
        }
    }

    /** userIds: one id or several joined by commas; type: what kind of user info is asked for. */
    public static Result request(String userIds, int type) {
        Result result = new Result();
        Request request = new Request.Builder()
                .url(ApiUrls.toServer(URL) + "?userids=" + userIds + "&type=" + type).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            JSONObject reply = new JSONObject(response.body().string());
            result.status = reply.optInt("status");
            JSONObject data = reply.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("list");
            result.data = new Data();
            // A missing data object or list leaves an empty list, not null; a missing userid reads
            // as 0, a missing nickname as an empty string, and remark stays null.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                FriendEntity friend = new FriendEntity();
                friend.userId = o.optLong("userid");
                friend.nickname = o.optString("nickname");
                result.data.list.add(friend);
                // Users are cached as they are parsed, so if a later element throws, the earlier
                // ones stay cached and in result.data even though status is set back to 0.
                FriendCache.put(friend, type);
            }
        } catch (Exception e) {
            result.status = 0;
        }
        return result;
    }
}
