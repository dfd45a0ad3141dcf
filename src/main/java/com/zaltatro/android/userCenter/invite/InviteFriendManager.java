/*
 * Keeps one shared count of invited friends who joined lately. fetchNewFriends sends an
 * asynchronous OkHttp GET for the signed-in user, and the callback stores data.count on OkHttp's
 * thread. getNewFriendCount reads the last stored value, which is 0 until an answer arrives.
 */
package com.zaltatro.android.userCenter.invite;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** How many friends the user invited joined lately, as the user centre tells it ({"data":{"count":n}}). */
public class InviteFriendManager {
    static final String URL = "https://usercenter.example/v1/invite/new_friends";
    private static final InviteFriendManager INSTANCE = new InviteFriendManager();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * volatile because it is written on OkHttp's callback thread and read from any caller's
     * thread.
     */
    private volatile int newFriendCount;

    public static InviteFriendManager getInstance() {
        return INSTANCE;
    }

    public int getNewFriendCount() {
        return newFriendCount;
    }

    /** Asks again, in the background, for a signed-in user. */
    public void fetchNewFriends() {
        if (!EnvironmentHelper.isLogin()) {
            return;
        }
        Request request = new Request.Builder()
                .url(ApiUrls.toServer(URL) + "?userid=" + EnvironmentHelper.getUserId()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                        // A body without a data object resets the count to 0, as does data without
                        // a count. A failed request or an unparsable body leaves the last count.
                        newFriendCount = data == null ? 0 : data.optInt("count");
                    }
                } catch (Exception e) {
                    // the count stays
                } finally {
                    response.close();
                }
            }
        });
    }
}
