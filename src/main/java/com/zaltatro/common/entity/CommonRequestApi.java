package com.zaltatro.common.entity;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** A plain GET of the service's address with the request's parameters; the reply's body as it came. */
public interface CommonRequestApi {
    @GET(".")
    Call<ResponseBody> request(@QueryMap Map<String, String> params);
}
