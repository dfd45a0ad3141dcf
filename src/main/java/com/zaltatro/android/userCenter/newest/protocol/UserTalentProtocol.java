package com.zaltatro.android.userCenter.newest.protocol;

import com.zaltatro.common.network.ApiUrls;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A user's talent info from the user centre: {"status":1,"data":{"kq_talent":bits,"detail":{"64":{"singerid":id}}}};
 * bit 64 marks a user who makes audio programs, under a singer account.
 */
public class UserTalentProtocol {
    static final String BASE_URL = "https://usercenter.musicapp.example/";

    interface TalentService {
        @GET("v1/user/talent")
        Call<ResponseBody> getTalentInfo(@Query("userid") long userId);
    }

    public static Call<ResponseBody> getTalentInfo(long userId) {
        return new Retrofit.Builder().baseUrl(ApiUrls.toServer(BASE_URL)).build()
                .create(TalentService.class).getTalentInfo(userId);
    }
}
