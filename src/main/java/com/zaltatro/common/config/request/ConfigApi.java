/*
 * Declares the Retrofit GET call that fetches config, sending the given map as query parameters to
 * the base URL.
 */
package com.zaltatro.common.config.request;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.zaltatro.common.config.entity.ConfigResponse;

import java.util.Map;

public interface ConfigApi {
    @GET(".")
    Call<ConfigResponse> fetchConfig(@QueryMap Map<String, String> map);
}
