package com.zaltatro.framework.netmusic.bills.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks which user accounts belong to a singer: {status, data: [{userid, nickname}]}. The first
 * account with a user id above 0 is the singer's own, whose dynamics the singer page shows.
 */
public class SingerUserProtocol {
    static final String URL = "https://openapi.example/v1/singer/users";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class SingerUser {
        public long userId;
        public String nickName;
    }

    public static class SingerDetailResult {
        public int status;
        public final List<SingerUser> userList = new ArrayList<SingerUser>();

        public boolean isSuccess() {
            return status == 1;
        }
    }

    /** Null when the server can't be reached or answers what can't be read. */
    public SingerDetailResult request(long singerId) {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("singerid", String.valueOf(singerId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return parse(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }

    static SingerDetailResult parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            SingerDetailResult result = new SingerDetailResult();
            result.status = root.optInt("status");
            JSONArray data = root.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                SingerUser user = new SingerUser();
                user.userId = data.getJSONObject(i).optLong("userid");
                user.nickName = data.getJSONObject(i).optString("nickname");
                result.userList.add(user);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
