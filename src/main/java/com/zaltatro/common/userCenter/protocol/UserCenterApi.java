package com.zaltatro.common.userCenter.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the user centre for a user's info: {"status":1,"data":{...}}. Blocks; call it off the main thread. */
public class UserCenterApi {
    static final String URL = "https://usercenter.example/v1/user/info";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The user's info; null when the server can't be reached or has none. */
    public static GuestUserInfoEntity getUserInfo(long userId) {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(userId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
            return data == null ? null : new Gson().fromJson(data.toString(), GuestUserInfoEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
