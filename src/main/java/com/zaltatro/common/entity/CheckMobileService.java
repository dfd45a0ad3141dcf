package com.zaltatro.common.entity;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The user info server's mobile check: the signed parameters in the query, the request as the JSON body. */
public interface CheckMobileService {
    @POST(".")
    Call<ResponseBody> checkMobile(@QueryMap Map<String, String> params, @Body Map<String, Object> body);
}
