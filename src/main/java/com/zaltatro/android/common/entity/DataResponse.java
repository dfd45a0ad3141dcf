package com.zaltatro.android.common.entity;

/** A server answer {"status":1,"error_code":0,"data":{...}} with its data read as T; getData() is the data, null when the request failed. */
public class DataResponse<T> {

    public int status;
    public int error_code;
    public T data;

    public T getData() {
        return data;
    }
}
