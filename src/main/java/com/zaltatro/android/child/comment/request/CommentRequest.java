/*
 * Builds the comment service requests: a page of comments as a Retrofit Call, and a new comment as
 * an RxJava Observable. Each method makes its own Retrofit client with Gson conversion and the
 * RxJava call adapter, builds a parameter map with JsonParamBuilder, signs it, and hands it to
 * CommentApi. Neither request is started here; the caller enqueues the Call or subscribes to the
 * Observable.
 */
package com.zaltatro.android.child.comment.request;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.comment.CommentConfig;
import com.zaltatro.android.child.comment.api.CommentApi;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.ChildCommentEntity;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.android.app.video.GsonUtils2;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 评论相关的接口请求封装
 */
public class CommentRequest {

    /**
     * 获取评论
     */
    public static Call<BaseResponse<CommentListEntity>>
    fetchCommentList(String childrenId, int page, int pageSize) {
        CommentApi api = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(CommentApi.class);

        JsonParamBuilder builder = JsonParamBuilder
				.create()
				.put("code", CommentConfig.code)
				.put("childrenid", childrenId)
				.put("", page)
				.put("pagesize", pageSize);

		// Logged-in users add their user id and token; anonymous requests go without them.
		if (UserEnvironment.isLogin()) {
			builder.put("", "6")
				.put("kugouid", UserEnvironment.getUserId())
                .put("clienttoken", UserEnvironment.getToken());
		}

		// Signed with no body text, since everything travels in the parameters.
		return api.getCommentList(builder.sign((String) null).build());
    }

    public static Observable<AddCommentResponse> addComment(ChildCommentEntity commentEntity) {
        if (commentEntity == null) {
            // A null entity yields null rather than an Observable, so callers must check before
            // subscribing.
            return null;
        }

        final String url = "https://comment.service.example/index.php";
        CommentApi api = new Retrofit.Builder()
                .baseUrl(com.zaltatro.common.network.ApiUrls.toServer(url.substring(0, url.lastIndexOf('/') + 1))) // the service's folder, index.php the request's
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(CommentApi.class);

        HashMap<String, Object> params = new HashMap<>();
        // The entity travels in the body under the "data" key.
        params.put("data", commentEntity);

        // The signature is computed over the JSON of that same body map, so the map must not
        // change after signing; the token and user id are appended under their key names.
        final Map<String, String> queryParams = JsonParamBuilder.create()
                .put("", "commentsv5/add")
                .put("code", CommentConfig.code)
                .put("childrenid", commentEntity.getChildrenid())
                .appendToken(new String[]{"clienttoken"})
                .appendUserId("kugouid")
                .sign(GsonUtils2.toJson(params))
                .build();

        return api.postComment(queryParams, params);
    }

}
