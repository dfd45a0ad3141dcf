/*
 * Declares the school-section GET calls, each wrapped in BaseResponse: a second-level subject list
 * chosen by cid, plus paged poetry and subject-video lists.
 */
package com.zaltatro.android.app.video.newHttp.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.zaltatro.android.app.video.entity.ClassPoetListBean;
import com.zaltatro.android.app.video.entity.ClassSubCategoryListBean;
import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

public interface SchoolApi {

    @GET("/v1/school/subject_second")
    Call<BaseResponse<ClassSubCategoryListBean>> getSubjectSecond(@Query("cid") int type);

    /**
     * Paging here uses the parameter name size, not the pagesize used by the other interfaces.
     */
    @GET("/v1/school/poetry_list")
    Call<BaseResponse<ClassPoetListBean>> getPoetryList(@Query("page") int page, @Query("size") int size, @Query("type") int type);

    @GET("/v1/school/subject_second_info")
    Call<BaseResponse<ClassVideoListBean>> getSubjectSecondInfo(@Query("sid") int sid, @Query("page") int page,
                                                                 @Query("size") int size, @Query("type") int type);
}
