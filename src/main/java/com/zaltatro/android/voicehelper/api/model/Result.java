package com.zaltatro.android.voicehelper.api.model;

/** A reply of the voice helper's service: its status (1 is success), error code and message, and data. */
public class Result<T> {
    private int status;
    private int errcode;
    private String error;
    private T data;

    public Result(int status, int errcode, String error, T data) {
        this.status = status;
        this.errcode = errcode;
        this.error = error;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    /** The call itself went through (no error code). */
    public boolean isSuccess() {
        return errcode == 0;
    }

    @Override
    public String toString() {
        return "Result{status=" + status + ", errcode=" + errcode + ", error=" + error + "}";
    }
}
