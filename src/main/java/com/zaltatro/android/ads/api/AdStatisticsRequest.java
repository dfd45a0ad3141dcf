package com.zaltatro.android.ads.api;

import com.zaltatro.android.ads.api.model.base.AdStatisticsResponse;
import com.zaltatro.common.network.ApiUrls;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Reports a batch of ad clicks or exposures of one ad position to the ad statistics service.
 */
public class AdStatisticsRequest {

    private static final String BASE_URL = "https://ads.example/";

    interface Service {
        @POST("v1/statistics/{behavior}")
        Call<AdStatisticsResponse<String>> report(@Body RequestBody json, @Path("behavior") String behavior,
                @Query("position") String position);
    }

    /** @param json the records as a JSON array; behavior "click" or "expose" */
    public Call<AdStatisticsResponse<String>> report(String json, String behavior, String position) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.toServer(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return retrofit.create(Service.class).report(body, behavior, position);
    }

    /** The service took the records: an HTTP success whose answer has status 1. */
    public static boolean isSuccess(Response<AdStatisticsResponse<String>> response) {
        return response != null && response.isSuccessful() && response.body() != null
                && response.body().status == 1;
    }
}
