/*
 * Generic reply wrapper around a typed data payload, with status and error fields.
 */
package com.zaltatro.android.app.video.newHttp.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

/**
 * 描述： 新接口返回相应结构。
 */
public class BaseResponse<T> implements BaseEntity {
    public int status;
    public int errcode;
    public String error = "";
    public T data;

    public boolean isSuccess() {
        // Only status 1 counts as success; errcode is not checked.
        return this.status == 1;
    }
}
