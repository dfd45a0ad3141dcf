package com.zaltatro.common.youngmode.v2.family;

/**
 * A reply of the family service: status 1 for success, and its data.
 */
public class BaseResponse<T> {

    public int status;
    public int errcode;
    public String error;
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }
}
