/*
 * Generic reply carrying a status, an error code and text, and typed data; isSuccess holds only
 * when status equals 1.
 */
package com.zaltatro.android.child.content.base;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class BaseResponse<T> implements BaseEntity {

    public int status;
    public int errcode;
    public String error = "";
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }
}
