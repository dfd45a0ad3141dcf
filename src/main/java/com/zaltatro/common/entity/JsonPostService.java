package com.zaltatro.common.entity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** A JSON body posted to the service's own url (the Retrofit base), its signed parameters in the query. */
public interface JsonPostService {

    @POST(".")
    Call<ResponseBody> post(@QueryMap Map<String, String> params, @Body RequestBody body);
}
