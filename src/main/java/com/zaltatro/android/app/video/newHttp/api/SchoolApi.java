package com.zaltatro.android.app.video.newHttp.api;

import c.c.f_2;
import c.c.t;

import com.zaltatro.android.app.video.entity.ClassPoetListBean;
import com.zaltatro.android.app.video.entity.ClassSubCategoryListBean;
import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

/**
 * Paging here uses page and size, not pagesize. Paths resolve against the client's base URL, and
 * the interceptor adds the common parameters and signature to every call.
 */
public interface SchoolApi {

    @f_2(a = "/v1/school/subject_second")
    c.b_2<BaseResponse<ClassSubCategoryListBean>> getSubjectSecond(@t(a = "cid") int type);

    @f_2(a = "/v1/school/poetry_list")
    c.b_2<BaseResponse<ClassPoetListBean>> getPoetryList(@t(a = "page") int page, @t(a = "size") int size, @t(a = "type") int type);

    @f_2(a = "/v1/school/subject_second_info")
    c.b_2<BaseResponse<ClassVideoListBean>> getSubjectSecondInfo(@t(a = "sid") int sid, @t(a = "page") int page,
                                                                 @t(a = "size") int size, @t(a = "type") int type);
}
