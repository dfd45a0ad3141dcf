/*
 * Builds, but does not send, the GET for a user's talent info. The caller chooses whether to run
 * the returned Call with execute or enqueue. As with any Retrofit Call, it can run only once, and
 * clone gives a fresh one.
 */
package com.zaltatro.android.userCenter.newest.protocol;

import com.zaltatro.common.network.ApiUrls;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Asks the user centre for a user's talent (ability) info: {"status":1,"data":{...}}. */
public class TalentInfoProtocol {

    static final String BASE_URL = "https://usercenter.musicapp.example/";

    interface Service {
        @GET("v1/talent/info")
        Call<ResponseBody> query(@Query("userid") long userId);
    }

    public static Call<ResponseBody> createCall(long userId) {
        return new Retrofit.Builder().baseUrl(ApiUrls.toServer(BASE_URL)).build()
                .create(Service.class).query(userId);
    }
}
