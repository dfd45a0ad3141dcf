/*
 * Declares one GET call to the like handler, sending both values as query parameters and parsing
 * the reply into KGCommendLikeResponse.
 */
package com.zaltatro.android.app.video.newHttp.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;

public interface LikeApi {
    /**
     * 点赞接口
     */
    @GET("/like/handlelikeV2")
    Call<KGCommendLikeResponse> handleLike(@Query("childrenid") String childrenid, @Query("object") String object);
}
