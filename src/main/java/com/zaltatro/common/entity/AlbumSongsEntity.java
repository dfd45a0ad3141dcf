package com.zaltatro.common.entity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

/**
 * The album song list service (AlbumSongsRequest, whose base address ends in the service's own name and a slash):
 * the request's parameters in the query, the JSON request as the body; the caller's request id goes with the call as
 * its tag.
 */
public interface AlbumSongsEntity {
    @POST("../album_songlist")
    Call<ResponseBody> request(@Tag Integer requestId, @QueryMap Map<String, String> params, @Body RequestBody body);
}
