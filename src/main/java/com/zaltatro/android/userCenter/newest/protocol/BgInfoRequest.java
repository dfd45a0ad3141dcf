/*
 * Fetches the badge shown beside a user's level by building a Retrofit service for each call and
 * running its GET on the calling thread. The raw body is parsed with Gson into
 * DataResponse<BgInfo>. A non-2xx reply, a missing body, a body that parses to null, or any
 * exception all lead to a freshly constructed DataResponse instead of an error.
 */
package com.zaltatro.android.userCenter.newest.protocol;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.android.common.entity.DataResponse;
import com.zaltatro.android.userCenter.newest.entity.BgInfo;
import com.zaltatro.common.network.ApiUrls;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the user centre for the badge a user shows beside their level:
 * {"status":1,"data":{"badgeId":..,"badgeUrl":..}}. A failed request gives an answer without data.
 */
public class BgInfoRequest {

    static final String BASE_URL = "https://usercenter.musicapp.example/";

    interface Service {
        @GET("v1/user/badge")
        Call<ResponseBody> query(@Query("userid") long userId);
    }

    public DataResponse<BgInfo> request(long userId) {
        try {
            // execute() blocks until the reply arrives, so request must be called off the main
            // thread.
            Response<ResponseBody> response = new Retrofit.Builder().baseUrl(ApiUrls.toServer(BASE_URL)).build()
                    .create(Service.class).query(userId).execute();
            if (response.isSuccessful() && response.body() != null) {
                // The anonymous TypeToken subclass keeps the generic argument BgInfo, so Gson
                // knows what type to build for data.
                DataResponse<BgInfo> result = new Gson().fromJson(response.body().string(),
                        new TypeToken<DataResponse<BgInfo>>() { }.getType());
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure path ends here.
        return new DataResponse<>();
    }
}
