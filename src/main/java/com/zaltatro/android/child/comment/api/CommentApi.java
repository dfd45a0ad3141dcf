/*
 * Retrofit interface for comments. The list is fetched with a GET whose parameters are all in a
 * query map, and a new comment is posted to index.php with query parameters plus a body map,
 * returned as an rx Observable.
 */
package com.zaltatro.android.child.comment.api;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.CommentListEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface CommentApi {


    /**
     * 评论列表
     */
    @GET(".")
    Call<BaseResponse<CommentListEntity>> getCommentList(@QueryMap Map<String, String> queryMap);

    /**
     * 评论创建
     */
    @POST("index.php")
    Observable<AddCommentResponse> postComment(@QueryMap Map<String, String> queryMap, @Body Map<String, Object> body);
}
