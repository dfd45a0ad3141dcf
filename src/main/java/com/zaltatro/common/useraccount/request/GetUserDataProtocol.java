/*
 * Puts the user id and token in a JSON body, posts it through ApiUrls and OkHttp, and hands the
 * reply text to LoginResponseParser, which then fills a fresh UserData. The call blocks the
 * calling thread until the reply comes. Every Exception, whether from building the body, the
 * network or the parsing, ends in null instead of escaping to the caller.
 */
package com.zaltatro.common.useraccount.request;

import android.content.Context;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.useraccount.entity.LoginResponseParser;
import com.zaltatro.common.useraccount.entity.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the account server for the signed-in user's data by id and token; the reply reads like a login's
 * ({"status":..,"error_code":..,"data":{...}}).
 */
public class GetUserDataProtocol {

    static final String URL = "https://account.example/v1/get_userinfo";

    /** null when the server can't be reached or gives no reply. */
    public UserData request(Context context, long userId, String token) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userId);
            body.put("token", token);
        } catch (JSONException e) {
            return null;
        }
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.body() == null) {
                return null;
            }
            LoginResponseParser parser = new LoginResponseParser();
            parser.parse(response.body().string());
            UserData data = UserData.create();
            // Nothing here checks the reply's status, so a UserData comes back unless parsing
            // throws; callers read its fields to tell a success from a failure.
            parser.fillData(data);
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
