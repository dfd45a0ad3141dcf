/*
 * Holds a reply's status, two error code fields, message and typed data as bean properties that a
 * JSON parser or caller fills in; isSuccess judges the reply by status alone.
 */
package com.zaltatro.common.entity;

/**
 * A server's reply in the app's usual form: status 1 for success, an error code and message
 * otherwise, and the data.
 */
public class ResultEntity<T> {

    private int status;
    /**
     * errcode and errorCode are separate values with their own accessors; neither affects
     * isSuccess.
     */
    private int errcode;
    private String errmsg;
    private int errorCode;
    private T data;

    public boolean isSuccess() {
        // Only exactly 1 succeeds. An unset status stays 0, so a reply whose status was never
        // filled in counts as failed, whatever the error fields say.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{status=" + status + ", errcode=" + errcode + ", errmsg=" + errmsg + ", errorCode=" + errorCode
                + ", data=" + data + '}';
    }
}
